// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an entity's attribute: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    public AttributeInstance(double base) { this.base = base; }
    public void m_22120_(UUID id) { modifiers.remove(id); } // removeModifier
    public void m_22118_(AttributeModifier m) { // addPermanentModifier: as the host, one modifier per UUID
        if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** Host: base plus additions, then the multipliers. */
    public double getValue() {
        double v = base, b = base;
        for (Operation op : Operation.values()) {
            if (op == Operation.MULTIPLY_BASE) b = v;
            for (AttributeModifier m : modifiers.values())
                if (m.operation() == op) v = op == Operation.ADDITION ? v + m.amount() : op == Operation.MULTIPLY_BASE ? v + b * m.amount() : v * (1 + m.amount());
        }
        // No clamp to the attribute's range here, unlike Minecraft's sanitizeValue.
        return v;
    }

    /** Host: takes the other instance's modifiers. */
    public void copyFrom(AttributeInstance o) {
        modifiers.clear();
        modifiers.putAll(o.modifiers);
    }
}
