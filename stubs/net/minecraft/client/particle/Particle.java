// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a client particle: position, speed, age, lifetime, alpha; expires at its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected double f_107212_, f_107213_, f_107214_; // x, y, z
    protected double f_107215_, f_107216_, f_107217_; // xd, yd, zd
    protected int f_107224_, f_107225_ = 20; // age, lifetime
    protected float f_107230_ = 1.0f; // alpha
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    public void m_5989_() { // tick: age, then move by the speed or expire
        if (f_107224_++ >= f_107225_) {
            removed = true;
            return;
        }
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
    }

    public abstract ParticleRenderType m_7556_(); // getRenderType

    // Host plumbing.
    public boolean isAlive() { return !removed; }
}
