/*
 * Gives each player one SaoPlayerData and exposes it through SAO_PLAYER_CAP, answering any other
 * capability with an empty result. Saving and loading hand the NBT straight to that same data
 * object, so the instance the capability returns is the one written out and restored.
 */
package DA.daswordartonmine.common.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one SaoPlayerData to a player and stores it in the player's saved data.
 */
public class SaoPlayerProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * Created with the provider and never replaced, so every lookup and every load work on the
     * same object.
     */
    private final SaoPlayerCapability.SaoPlayerData data = new SaoPlayerCapability.SaoPlayerData();
    private final LazyOptional<SaoPlayerCapability.SaoPlayerData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // orEmpty hands back the optional only when cap is SAO_PLAYER_CAP; the side argument plays
        // no part.
        return SaoPlayerCapability.SAO_PLAYER_CAP.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        data.deserializeNBT(nbt);
    }
}
