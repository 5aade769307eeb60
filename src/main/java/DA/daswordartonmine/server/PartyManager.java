/*
 * Keeps parties in a static map where each member's UUID points at one shared mutable list, and
 * the first entry of that list acts as leader. create, invite, leave and disband edit the list and
 * the map together, so every member sees the same membership. tickSyncAllParties sends each online
 * member a snapshot of its party's online members. It also sends one empty snapshot to each player
 * recorded in emptied. The package-level helpers online, name and tell are also used by the duel
 * and social managers.
 */
package DA.daswordartonmine.server;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketPartyUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Parties of online players, in memory on the server; the leader is the first member. */
public class PartyManager {

    /** Each member's UUID maps to the member list of its party, shared by all of them. */
    private static final Map<UUID, List<UUID>> parties = new HashMap<>();
    /** Players who left or whose party ended; each gets one empty update. */
    private static final Set<UUID> emptied = new HashSet<>();

    public static void create(ServerPlayer p) {
        if (refused(p)) return;
        if (parties.containsKey(p.m_20148_())) {
            tell(p, 'c', "You are already in a party.");
            return;
        }
        // A fresh list with the creator as its first entry makes the creator the leader.
        List<UUID> party = new ArrayList<>();
        party.add(p.m_20148_());
        parties.put(p.m_20148_(), party);
        tell(p, 'a', "Party created.");
    }

    /**
     * The target joins at once, with no acceptance step. A target already mapped to any party,
     * including the leader's own, is refused.
     */
    public static void invite(ServerPlayer leader, ServerPlayer target) {
        List<UUID> party = leaderParty(leader);
        if (party == null) return;
        if (parties.containsKey(target.m_20148_())) {
            tell(leader, 'c', name(target) + " is already in a party.");
            return;
        }
        party.add(target.m_20148_());
        // The target maps to the same list object, so a later edit made through any member is seen
        // by all of them.
        parties.put(target.m_20148_(), party);
        tell(leader, 'a', name(target) + " joined your party.");
        tell(target, 'a', "You joined " + name(leader) + "'s party.");
    }

    public static void leave(ServerPlayer p) {
        if (refused(p)) return;
        List<UUID> party = parties.remove(p.m_20148_());
        if (party == null) {
            tell(p, 'c', "You are not in a party.");
            return;
        }
        // Removing the first member passes the leader's role to the next one.
        party.remove(p.m_20148_());
        // emptied makes the next sync send this player one empty member list, so its client stops
        // showing the party.
        emptied.add(p.m_20148_());
        tell(p, 'e', "You left the party.");
    }

    public static void disband(ServerPlayer leader) {
        List<UUID> party = leaderParty(leader);
        if (party == null) return;
        // Every member, online or not, loses its map entry and is queued for an empty update. Only
        // online members are told.
        for (UUID id : party) {
            parties.remove(id);
            emptied.add(id);
            ServerPlayer m = online(id);
            if (m != null) tell(m, 'e', "The party was disbanded.");
        }
    }

    /** Called once a second: each online member gets its party's snapshot. */
    public static void tickSyncAllParties() {
        // Returns early when no server is running.
        if (ServerLifecycleHooks.getCurrentServer() == null) return;
        for (ServerPlayer p : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            List<UUID> party = parties.get(p.m_20148_());
            // Players with no party are skipped unless they are queued in emptied; remove both
            // tests the flag and clears it, so they get exactly one empty packet. A player who is
            // in a party short-circuits this check, so any emptied flag stays in place.
            if (party == null && !emptied.remove(p.m_20148_())) continue;
            List<PacketPartyUpdate.MemberData> list = new ArrayList<>();
            if (party != null) {
                for (UUID id : party) {
                    ServerPlayer m = online(id);
                    // Offline members stay in the list but are left out of the snapshot.
                    if (m == null) continue;
                    // The level falls back to 1 when the capability is absent.
                    int level = m.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).resolve()
                            .map(SaoPlayerCapability.SaoPlayerData::getLevel).orElse(1);
                    // Health is sent as a fraction of max health, so 15 of 20 gives 0.75.
                    list.add(new PacketPartyUpdate.MemberData(name(m), m.m_21223_() / m.m_21233_(), level, m.m_21224_()));
                }
            }
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PacketPartyUpdate(list));
        }
    }

    /** The leader's party, or null after telling why not. */
    private static List<UUID> leaderParty(ServerPlayer p) {
        // Checks run in order: the system toggle, then membership, then leadership by the first
        // list entry.
        if (refused(p)) return null;
        List<UUID> party = parties.get(p.m_20148_());
        if (party == null) tell(p, 'c', "You are not in a party.");
        else if (!party.get(0).equals(p.m_20148_())) tell(p, 'c', "Only the party leader can do that.");
        else return party;
        return null;
    }

    private static boolean refused(ServerPlayer p) {
        if (SaoConfig.ENABLE_PARTY_SYSTEM.get()) return false;
        tell(p, 'c', "The Party System is off.");
        return true;
    }

    /**
     * Looks the UUID up in the current server's player list. Callers treat a null result as the
     * player being offline.
     */
    static ServerPlayer online(UUID id) {
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(id);
    }

    static String name(ServerPlayer p) {
        return p.m_7755_().getString();
    }

    /**
     * The section sign followed by the colour character is the chat formatting code, for example
     * 'c' for red. Every message also gets the [SAO] prefix.
     */
    static void tell(ServerPlayer p, char colour, String text) {
        p.m_213846_(Component.m_237113_("\u00A7" + colour + "[SAO] " + text));
    }
}
