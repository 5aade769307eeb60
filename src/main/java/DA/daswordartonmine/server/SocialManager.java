/*
 * Holds guild membership and friend lists in static maps on the server. A guild exists only as a
 * name value in the membership map. It therefore appears with its first member and disappears once
 * its last member leaves, and it has no separate record or leader. Friend lists are one-way sets
 * per player, created on first use.
 */
package DA.daswordartonmine.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** Guilds and friend lists, in memory on the server; a guild lasts while it has a member. */
public class SocialManager {

    /**
     * Maps each player to a guild name. Looking up a guild by name is a linear containsValue scan
     * over all members.
     */
    private static final Map<UUID, String> guilds = new HashMap<>();
    private static final Map<UUID, Set<UUID>> friends = new HashMap<>();

    public static void createGuild(ServerPlayer p, String guild) {
        if (inGuild(p)) return;
        // Names are compared exactly with equals, so names that differ only in case make different
        // guilds.
        if (guilds.containsValue(guild)) {
            PartyManager.tell(p, 'c', "Guild " + guild + " already exists.");
            return;
        }
        guilds.put(p.m_20148_(), guild);
        PartyManager.tell(p, 'a', "Guild " + guild + " created.");
    }

    public static void joinGuild(ServerPlayer p, String guild) {
        if (inGuild(p)) return;
        if (!guilds.containsValue(guild)) {
            PartyManager.tell(p, 'c', "No guild named " + guild + ".");
            return;
        }
        guilds.put(p.m_20148_(), guild);
        PartyManager.tell(p, 'a', "You joined guild " + guild + ".");
    }

    public static void leaveGuild(ServerPlayer p) {
        String guild = guilds.remove(p.m_20148_());
        if (guild == null) PartyManager.tell(p, 'c', "You are not in a guild.");
        else PartyManager.tell(p, 'e', "You left guild " + guild + ".");
    }

    public static void friend(ServerPlayer p, ServerPlayer other, boolean add) {
        if (other.m_20148_().equals(p.m_20148_())) {
            PartyManager.tell(p, 'c', "You cannot friend yourself.");
            return;
        }
        // The ternary picks add or remove. Both return whether the set changed, and that result
        // chooses between the success message and the error message.
        Set<UUID> set = friends.computeIfAbsent(p.m_20148_(), k -> new HashSet<>());
        if (add ? set.add(other.m_20148_()) : set.remove(other.m_20148_()))
            PartyManager.tell(p, 'a', PartyManager.name(other) + (add ? " added to" : " removed from") + " your friends.");
        else
            PartyManager.tell(p, 'c', PartyManager.name(other) + (add ? " is already" : " is not") + " your friend.");
    }

    /**
     * When this returns true, the player has already been told which guild they are in.
     */
    private static boolean inGuild(ServerPlayer p) {
        String guild = guilds.get(p.m_20148_());
        if (guild != null) PartyManager.tell(p, 'c', "You are already in guild " + guild + ".");
        return guild != null;
    }
}
