// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an entity with health, maximum health (attribute and modifiers), effects, hurt immunity and a death.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health, lastHurt;
    public int deathTime;
    public float f_20885_; // yHeadRot

    protected LivingEntity(Level level, double maxHealth) {
        super(level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(maxHealth));
        health = (float) maxHealth;
    }

    public float m_21223_() { return health; } // getHealth
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); } // getMaxHealth
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); } // setHealth
    /**
     * No LivingHealEvent is posted here, unlike Forge.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); } // heal
    public boolean m_21224_() { return health <= 0; } // isDeadOrDying
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); } // getAttribute

    public boolean m_7292_(MobEffectInstance e) { // addEffect; instant health heals at once
        if (e.effect == MobEffects.f_19601_) m_5634_(4 << e.amplifier);
        else effects.put(e.effect, e);
        return true;
    }

    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; } // removeEffect
    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); } // getEffect

    public boolean m_21219_() { // removeAllEffects
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    /** Host: the active effects. */
    public Map<MobEffect, MobEffectInstance> effects() { return effects; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt: LivingHurtEvent, then LivingDeathEvent at 0 health
        // For 10 ticks after a hit only a stronger one lands, and only for what it has more.
        boolean immune = f_19802_ > 10;
        if (m_213877_() || health <= 0 || immune && amount <= lastHurt) return false;
        float dealt = immune ? amount - lastHurt : amount;
        if (!immune) f_19802_ = 20;
        lastHurt = amount;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        health = Math.max(0, health - hurt.getAmount());
        if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    @Override
    public void tick() { // effects count down (regeneration heals), a dead non-player goes 20 ticks after death
        super.tick();
        if (health > m_21233_()) health = m_21233_();
        effects.values().removeIf(e -> {
            // Times by tickCount here; Minecraft times regeneration by the effect's remaining
            // duration.
            if (e.effect == MobEffects.f_19605_ && tickCount % Math.max(1, 50 >> e.amplifier) == 0) m_5634_(1);
            return --e.duration <= 0;
        });
        if (health <= 0 && ++deathTime >= 20 && !(this instanceof Player)) m_146870_();
    }

    /** Host: copies position, health, max-health modifiers and effects (the host's sync to a client copy). */
    public void mirror(LivingEntity from) {
        var p = from.m_20182_();
        setPos(p.f_82479_, p.f_82480_, p.f_82481_);
        health = from.health;
        deathTime = from.deathTime;
        attributes.forEach((a, i) -> i.copyFrom(from.attributes.get(a)));
        effects.clear();
        from.effects.forEach((k, e) -> effects.put(k, new MobEffectInstance(k, e.duration, e.amplifier)));
    }
}
