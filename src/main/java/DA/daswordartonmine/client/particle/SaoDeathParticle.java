package DA.daswordartonmine.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A glass shard of the SAO death effect: it drifts with the speed it was sent with, fades out
 * over its life and then expires.
 */
public class SaoDeathParticle extends TextureSheetParticle {

    /**
     * The sent velocity is stored unchanged; no random spread is added here.
     */
    protected SaoDeathParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z);
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
        // Lives 20 to 39 ticks (1 to 2 seconds).
        this.f_107225_ = 20 + (int) (Math.random() * 20);
    }

    @Override
    public void m_5989_() {
        // The base tick ages, moves and removes the particle; the alpha follows the remaining life.
        super.m_5989_();
        // The float cast keeps this from being integer division. For example, at 15 ticks into a
        // 30-tick life the alpha is 0.5.
        this.f_107230_ = 1.0f - (float) this.f_107224_ / this.f_107225_;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                double dx, double dy, double dz) {
            // Each spawn request makes a new particle, and all of them share this provider's
            // sprite set.
            SaoDeathParticle p = new SaoDeathParticle(level, x, y, z, dx, dy, dz);
            p.m_108335_(sprites);
            return p;
        }
    }
}
