/*
 * Checks through chat replies when the /sao skill, party and duel commands refuse or allow an
 * action. Each test joins its own players and runs commands as them through as, which returns only
 * the chat lines received for that one command. A config switch turned off inside a test is set
 * back in a finally block. Parties and duels opened here are closed before the test ends.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.common.config.SaoConfig;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/**
 * Refusals and limits behind skills, parties and duels. Party, duel and
 * skill-cooldown state outlives a test (keyed by player UUID), so each test uses its own players.
 */
class PlayRulesTest extends HostTestBase {

    /** Runs a line as the named player and returns the chat lines it received, colour codes removed. */
    private List<String> as(String name, String line) {
        ServerPlayer p = player(name);
        // The message count is taken before the command so that only its replies are returned, not
        // chat from earlier lines.
        int before = p.receivedMessages.size();
        run("as " + name + " " + line);
        // The regex drops each section sign and the character after it, so the replies compare as
        // plain text.
        return p.receivedMessages.subList(before, p.receivedMessages.size()).stream()
                .map(c -> c.getString().replaceAll("\u00A7.", "")).toList();
    }

    @Test
    void skillTiersFollowPermissionAndExperienceLevel() {
        run("play", "join TierPleb", "join TierOp");
        ServerPlayer pleb = player("TierPleb");
        assertEquals(List.of("[SAO] Slant!"), as("TierPleb", "/sao skill slant"), "basic skills need nothing");
        assertEquals(List.of("[SAO] You don't have permission for Vertical Arc"), as("TierPleb", "/sao skill vertical_arc"));
        // Setting this to 5, the level the tier-1 message names, turns the earlier Vertical Arc
        // refusal into a success, while the tier-2 Cyclone is still refused at 5.
        pleb.f_36078_ = 5;
        assertEquals(List.of("[SAO] Vertical Arc!"), as("TierPleb", "/sao skill vertical_arc"), "tier 1 at level 5");
        assertEquals(List.of("[SAO] You don't have permission for Cyclone"), as("TierPleb", "/sao skill cyclone"));
        // At 100, well above the 35 named for tier 4, tier 4 passes, but the dual skill is still
        // refused because it needs permission level 2 whatever the level.
        pleb.f_36078_ = 100;
        assertEquals(List.of("[SAO] Nova Ascension!"), as("TierPleb", "/sao skill nova_ascension"), "tier 4 at level 35+");
        assertEquals(List.of("[SAO] You don't have permission for Double Circular"),
                as("TierPleb", "/sao skill double_circular"), "dual skills need permission level 2 at any level");

        // Permission level 2 alone, with no level raised, lets TierOp use the dual skills and
        // every other tier.
        player("TierOp").setPermissionLevel(2);
        assertEquals(List.of("[SAO] Double Circular!"), as("TierOp", "/sao skill double_circular"));
        assertEquals(List.of("[SAO] Deadly Sins!"), as("TierOp", "/sao skill deadly_sins"), "an operator passes every tier");

        // An unknown skill name gets its own reply instead of a permission refusal.
        assertEquals(List.of("[SAO] Unknown skill: no_such_skill"), as("TierOp", "/sao skill no_such_skill"));
    }

    @Test
    void cooldownRefusesWithWholeSecondsLeftAndIsPerSkill() {
        run("play", "join CdUser");
        assertEquals(List.of("[SAO] Sonic Leap!"), as("CdUser", "/sao skill sonic_leap"));
        // Sonic Leap's cooldown is 40 ticks; right after use, 40 ticks show as 2 seconds.
        assertEquals(List.of("[SAO] Sonic Leap cooldown (2s)"), as("CdUser", "/sao skill sonic_leap"));
        run("tick");
        assertEquals(List.of("[SAO] Sonic Leap cooldown (1s)"), as("CdUser", "/sao skill sonic_leap"), "39 ticks round down");
        // Slant works while Sonic Leap is still cooling down, so each skill keeps its own timer
        // per player.
        assertEquals(List.of("[SAO] Slant!"), as("CdUser", "/sao skill slant"), "another skill has its own timer");
        run("tick 38");
        // After 1 + 38 ticks, 1 tick is left: the refusal still comes even though the seconds
        // figure rounds down to 0.
        assertEquals(List.of("[SAO] Sonic Leap cooldown (0s)"), as("CdUser", "/sao skill sonic_leap"), "1 tick left");
        run("tick");
        assertEquals(List.of("[SAO] Sonic Leap!"), as("CdUser", "/sao skill sonic_leap"), "usable after 40 ticks");
    }

    @Test
    void partyRefusals() {
        run("play", "join PtLead", "join PtMate", "join PtOther");
        as("PtLead", "/sao party create");
        as("PtLead", "/sao party invite PtMate");
        // PtMate joined through the invite, so as a member rather than the leader, both invite and
        // disband are refused.
        assertEquals(List.of("[SAO] Only the party leader can do that."), as("PtMate", "/sao party invite PtOther"));
        assertEquals(List.of("[SAO] Only the party leader can do that."), as("PtMate", "/sao party disband"));
        assertEquals(List.of("[SAO] You are already in a party."), as("PtMate", "/sao party create"));
        // PtOther is in no party, so the invite is refused for that reason.
        assertEquals(List.of("[SAO] You are not in a party."), as("PtOther", "/sao party invite PtMate"));

        as("PtOther", "/sao party create");
        // An invite is refused when the target already has a party of their own.
        assertEquals(List.of("[SAO] PtOther is already in a party."), as("PtLead", "/sao party invite PtOther"));

        // With the party system off, even existing members are refused disband and leave; finally
        // turns it back on so later tests find it enabled.
        SaoConfig.ENABLE_PARTY_SYSTEM.set(false);
        try {
            assertEquals(List.of("[SAO] The Party System is off."), as("PtLead", "/sao party disband"));
            assertEquals(List.of("[SAO] The Party System is off."), as("PtMate", "/sao party leave"));
        } finally {
            SaoConfig.ENABLE_PARTY_SYSTEM.set(true);
        }
        // The party survived all the refusals with PtLead still leading it, so disband works;
        // PtOther's party is then disbanded too, so no party outlives the test.
        assertEquals(List.of("[SAO] The party was disbanded."), as("PtLead", "/sao party disband"), "still leader after the refusals");
        as("PtOther", "/sao party disband");
    }

    @Test
    void duelRefusals() {
        run("play", "join DuA", "join DuB", "join DuC");
        assertEquals(List.of("[SAO] You cannot duel yourself."), as("DuA", "/sao duel DuA"));
        // DuC has received no request, so accept has nothing to answer.
        assertEquals(List.of("[SAO] You have no duel request."), as("DuC", "/sao duel accept"));

        // With duels off, the request to DuB is refused, and the accept check inside the block
        // shows no pending request was stored.
        SaoConfig.ENABLE_DUEL_SYSTEM.set(false);
        try {
            assertEquals(List.of("[SAO] The Duel System is off."), as("DuA", "/sao duel DuB"));
            assertEquals(List.of("[SAO] You have no duel request."), as("DuB", "/sao duel accept"), "nothing was sent");
        } finally {
            SaoConfig.ENABLE_DUEL_SYSTEM.set(true);
        }

        as("DuA", "/sao duel DuB");
        assertEquals(List.of("[SAO] Duel started against DuA!"), as("DuB", "/sao duel accept"));
        // DuA and DuB are now duelling, so a request involving either of them, sent from either
        // side, is refused, and the reply names the other player.
        assertEquals(List.of("[SAO] You or DuA are already in a duel."), as("DuC", "/sao duel DuA"));
        assertEquals(List.of("[SAO] You or DuC are already in a duel."), as("DuB", "/sao duel DuC"));
        // Accepting used up the request, so a second accept finds none.
        assertEquals(List.of("[SAO] You have no duel request."), as("DuB", "/sao duel accept"), "an answered request is gone");
        run("as DuB hurt 1000"); // ends the duel
    }
}
