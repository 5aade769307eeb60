/*
 * Intercepts item pickups by server players and cancels every one of them, sending the client a
 * loot notification instead. A shared static map stores, for each player and item entity pair, the
 * time of the last notification, so one pair is reported at most once every three seconds.
 * Repeated attempts inside that window are still cancelled, but nothing is sent.
 */
package DA.daswordartonmine.common;

import DA.daswordartonmine.common.network.NetworkHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "daswordartonmine")
public class LootPickupHandler {

    // Tracks display cooldown per player+item to avoid spam
    private static final Map<String, Long> PICKUP_COOLDOWNS = new HashMap<>();
    private static final long COOLDOWN_MS = 3000L; // 3s per player and item

    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ItemEntity itemEntity = event.getItem();
        ItemStack stack = itemEntity.m_32055_();
        if (stack.m_41619_()) return;

        // The same item entity seen by two players gives two keys, so each player has a separate
        // cooldown.
        String key = player.m_20148_() + ":" + itemEntity.m_19879_();
        long now = System.currentTimeMillis();
        Long lastShown = PICKUP_COOLDOWNS.get(key);
        // For example, if a notification went out at t=0, an attempt at t=2999 is only cancelled,
        // while an attempt at t=3000 notifies again.
        if (lastShown != null && now - lastShown < COOLDOWN_MS) {
            event.setCanceled(true);
            return;
        }

        // Cancel actual pickup — item stays in world
        event.setCanceled(true);
        PICKUP_COOLDOWNS.put(key, now);

        // Notify the client of the pickup
        NetworkHandler.sendLootPickupToClient(player, itemEntity.m_19879_(), stack);

        // Cleanup old cooldown entries
        if (PICKUP_COOLDOWNS.size() > 200) {
            // Cleanup runs only once the map holds more than 200 entries, and then drops entries
            // older than 6000 ms; below that size, stale entries stay.
            PICKUP_COOLDOWNS.entrySet().removeIf(e -> now - e.getValue() > COOLDOWN_MS * 2);
        }
    }
}
