/*
 * Tracks duel challenges and running duels between players, keyed by UUID, in two static maps that
 * every call on the server shares. challenge records a pending request and notifies both players.
 * respond consumes that request and, on acceptance, links each player to the other in the duel
 * map. While they are linked, handleDuelDamage turns a hit of at least the target's current health
 * into a win and unlinks both players. handleDuelDeath unlinks the dead player and updates the
 * death and player-kill counters. refused gates both starting steps on the config toggle and on
 * neither player already being in a duel.
 */
package DA.daswordartonmine.server;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketDuelRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.PacketDistributor;

/** Duel challenges and running duels, in memory on the server. */
public class DuelManager {

    /** Challenged player -> challenger. */
    private static final Map<UUID, UUID> requests = new HashMap<>();
    /** Each duellist -> its opponent. */
    private static final Map<UUID, UUID> duels = new HashMap<>();

    /**
     * Self-challenges are rejected before the config check. A new challenge to the same target
     * overwrites any earlier pending challenger, because requests holds one challenger per target.
     */
    public static void challenge(ServerPlayer p, ServerPlayer target) {
        if (p.m_20148_().equals(target.m_20148_())) {
            PartyManager.tell(p, 'c', "You cannot duel yourself.");
            return;
        }
        if (refused(p, target)) return;
        requests.put(target.m_20148_(), p.m_20148_());
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new PacketDuelRequest(PartyManager.name(p)));
        PartyManager.tell(target, 'e', PartyManager.name(p) + " challenges you to a duel! /sao duel accept or /sao duel decline");
        PartyManager.tell(p, 'a', "Duel request sent to " + PartyManager.name(target) + ".");
    }

    /** The player's answer to its pending challenge (command or PacketDuelResponse). */
    public static void respond(ServerPlayer player, boolean accept) {
        // remove consumes the request whatever the answer, so it cannot be answered twice. If the
        // challenger has gone offline, the request is dropped and the player is told there is
        // none.
        UUID from = requests.remove(player.m_20148_());
        ServerPlayer challenger = from == null ? null : PartyManager.online(from);
        if (challenger == null) {
            PartyManager.tell(player, 'c', "You have no duel request.");
        } else if (!accept) {
            PartyManager.tell(player, 'e', "Duel declined.");
            PartyManager.tell(challenger, 'e', PartyManager.name(player) + " declined your duel.");
        } else if (!refused(player, challenger)) {
            // Both directions are stored so that either player's UUID finds the opponent, and so
            // end can clear the pair starting from one side.
            duels.put(player.m_20148_(), from);
            duels.put(from, player.m_20148_());
            PartyManager.tell(player, 'a', "Duel started against " + PartyManager.name(challenger) + "!");
            PartyManager.tell(challenger, 'a', "Duel started against " + PartyManager.name(player) + "!");
        }
    }

    /** A would-be lethal hit between duel opponents is cancelled and ends the duel. */
    public static void handleDuelDamage(ServerPlayer attacker, ServerPlayer target, LivingHurtEvent event) {
        // Only hits from the target's recorded opponent count, and only when the damage reaches
        // the target's current health. For example, 8 damage at 10 health passes through, while 10
        // damage at 10 health is cancelled. Damage from anyone else is left alone.
        if (!attacker.m_20148_().equals(duels.get(target.m_20148_())) || event.getAmount() < target.m_21223_()) return;
        event.setCanceled(true);
        end(target);
        PartyManager.tell(attacker, '6', "You won the duel against " + PartyManager.name(target) + "!");
        PartyManager.tell(target, '6', PartyManager.name(attacker) + " won the duel!");
    }

    /** Counts the death, and a player kill for a killer who was not the duel opponent. */
    public static void handleDuelDeath(ServerPlayer dead, LivingDeathEvent event) {
        // end runs first so the dead duellist's pair is cleared. The opponent it returns is then
        // used to keep the duel opponent out of the kill count.
        UUID opponent = end(dead);
        if (opponent != null) PartyManager.tell(dead, 'e', "The duel ended.");
        dead.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
            cap.addDeath();
            cap.syncToClient(dead);
        });
        // Self-kills and kills by the duel opponent add no player kill. When opponent is null,
        // equals(null) is false, so any other player killer counts.
        if (event.getSource().m_7639_() instanceof ServerPlayer killer && !killer.m_20148_().equals(dead.m_20148_())
                && !killer.m_20148_().equals(opponent)) {
            killer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
                cap.addPlayerKill();
                cap.syncToClient(killer);
            });
        }
    }

    /** Ends the player's duel and returns the opponent, or null. */
    private static UUID end(ServerPlayer p) {
        // Removing both keys keeps the map symmetric. A player with no duel gets null back and
        // nothing changes.
        UUID opponent = duels.remove(p.m_20148_());
        if (opponent != null) duels.remove(opponent);
        return opponent;
    }

    /**
     * Returns true after telling p, and only p, why. It checks the config toggle first and then
     * whether either player already appears in the duel map.
     */
    private static boolean refused(ServerPlayer p, ServerPlayer other) {
        if (!SaoConfig.ENABLE_DUEL_SYSTEM.get()) PartyManager.tell(p, 'c', "The Duel System is off.");
        else if (duels.containsKey(p.m_20148_()) || duels.containsKey(other.m_20148_()))
            PartyManager.tell(p, 'c', "You or " + PartyManager.name(other) + " are already in a duel.");
        else return false;
        return true;
    }
}
