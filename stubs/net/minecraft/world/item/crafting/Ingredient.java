// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a recipe ingredient (only the empty one).
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient(); // EMPTY
}
