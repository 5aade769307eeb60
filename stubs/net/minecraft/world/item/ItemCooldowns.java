// Stand-in for the host (Minecraft 1.20.1 / Forge 47): per-item cooldowns, counted down by the server tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();
    public void m_41524_(Item item, int ticks) { ticksLeft.put(item, ticks); } // addCooldown
    public boolean m_41519_(Item item) { return ticksLeft.containsKey(item); } // isOnCooldown

    /** Host: one tick passes. */
    public void tick() {
        ticksLeft.replaceAll((k, v) -> v - 1);
        ticksLeft.values().removeIf(v -> v <= 0);
    }
}
