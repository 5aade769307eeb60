// Stand-in for the host (Minecraft 1.20.1 / Forge 47): what eating an item gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturationModifier) {
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        public Builder m_38760_(int n) { nutrition = n; return this; } // nutrition
        public Builder m_38758_(float s) { saturationModifier = s; return this; } // saturationMod
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier); } // build
    }
}
