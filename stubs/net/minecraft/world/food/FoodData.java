// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a player's food level.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    public int m_38702_() { return foodLevel; } // getFoodLevel

    /** Host: eating adds nutrition. */
    public void eat(int nutrition, float saturationModifier) {
        // Saturation is ignored here; Minecraft also raises it.
        foodLevel = Math.min(20, foodLevel + nutrition);
    }
}
