// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a cause of damage and the entity behind it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity attacker) {
    @Nullable public Entity m_7639_() { return attacker; } // getEntity
}
