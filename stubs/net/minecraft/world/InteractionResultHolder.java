// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the stack an item use leaves in the hand.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {
    /**
     * Drops clientSide and the result kind; Minecraft keeps SUCCESS or CONSUME.
     */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return new InteractionResultHolder<>(object); } // sidedSuccess
}
