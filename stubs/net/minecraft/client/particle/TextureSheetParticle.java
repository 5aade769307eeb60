// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a particle drawn from a sprite set (the stand-in draws no particles).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    /**
     * Picks nothing here, unlike Minecraft.
     */
    public void m_108335_(SpriteSet sprites) {} // pickSprite
}
