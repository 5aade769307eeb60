// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a living entity is about to take damage (cancel or change it).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() { return source; }

    /**
     * No setter here; Forge's setAmount lets listeners change the damage.
     */
    public float getAmount() { return amount; }
}
