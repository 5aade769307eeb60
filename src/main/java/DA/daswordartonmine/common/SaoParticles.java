package DA.daswordartonmine.common;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types; the register is attached to the mod bus in the mod constructor.
 */
public class SaoParticles {
    /**
     * Nothing is registered until this register is attached to the mod bus.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "daswordartonmine");

    /**
     * The id is daswordartonmine:sao_death. SAO_DEATH cannot be resolved before registration has
     * run.
     */
    public static final RegistryObject<SimpleParticleType> SAO_DEATH =
            PARTICLES.register("sao_death", () -> new SimpleParticleType(false));
}
