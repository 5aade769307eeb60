// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a thing in a level: id, UUID, position, rotation, bounding box, moves that the ground stops, hurt immunity, removal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static int nextId;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    protected float width = 0.6f, height = 1.8f;
    private boolean removed, invisible;
    public int tickCount;
    public int f_19802_; // invulnerableTime: ticks of hurt immunity left

    public Entity(Level level) {
        super(Entity.class);
        this.level = level;
        gatherCapabilities();
    }

    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_()); } // blockPosition
    public int m_146903_() { return (int) Math.floor(x); } // getBlockX
    public int m_146907_() { return (int) Math.floor(z); } // getBlockZ
    public UUID m_20148_() { return uuid; } // getUUID
    public int m_19879_() { return id; } // getId
    /**
     * Uses the class name here, not the entity type's translated name as Minecraft does.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); } // getName
    public Level m_9236_() { return level; } // level
    public MinecraftServer m_20194_() { return level.m_7654_(); } // getServer
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { setPos(x, y, z); } // teleportTo
    public void m_6478_(MoverType type, Vec3 d) { // move: the flat world's only block in the way is the ground
        setPos(x + d.f_82479_, Math.max(level.m_6924_(Heightmap.Types.MOTION_BLOCKING, m_146903_(), m_146907_()), y + d.f_82480_), z + d.f_82481_);
    }
    public float m_20270_(Entity e) { return (float) Math.sqrt((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) + (z - e.z) * (z - e.z)); } // distanceTo

    public Vec3 m_20154_() { // getLookAngle
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float r) { yRot = r; } // setYRot
    public void m_146926_(float r) { xRot = r; } // setXRot
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); } // getBoundingBox
    public float m_20205_() { return width; } // getBbWidth
    public float m_20206_() { return height; } // getBbHeight
    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    public DamageSources m_269291_() { return DAMAGE_SOURCES; } // damageSources
    public boolean m_20145_() { return invisible; } // isInvisible
    public void m_6842_(boolean v) { invisible = v; } // setInvisible
    public boolean m_6084_() { return !removed; } // isAlive
    public boolean m_213877_() { return removed; } // isRemoved
    public void m_146870_() { removed = true; invalidateCaps(); } // discard

    /** Host: one tick of this entity, run by its server level; hurt immunity wears off. */
    public void tick() {
        tickCount++;
        if (f_19802_ > 0) f_19802_--;
    }
}
