// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a change to an attribute's value, by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
