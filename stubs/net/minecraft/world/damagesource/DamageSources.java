// Stand-in for the host (Minecraft 1.20.1 / Forge 47): makes the damage sources in use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player attacker) { return new DamageSource("player", attacker); } // playerAttack
    public DamageSource m_269264_() { return new DamageSource("generic", null); } // generic
}
