// Stand-in for the host (Minecraft 1.20.1 / Forge 47): holds the capabilities attached to an object (Entity), and saves and loads their NBT.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> base;
    private Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> base) { this.base = base; }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> e = new AttachCapabilitiesEvent<>(base, (B) this);
        MinecraftForge.EVENT_BUS.post(e);
        caps = new LinkedHashMap<>(e.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (valid)
            for (ICapabilityProvider p : caps.values()) {
                LazyOptional<T> o = p.getCapability(cap, side);
                if (o.isPresent()) return o;
            }
        return LazyOptional.empty();
    }

    /** Host: the serializable capabilities' NBT by key, as the owner is saved. */
    public Map<ResourceLocation, Tag> saveCaps() {
        Map<ResourceLocation, Tag> saved = new LinkedHashMap<>();
        caps.forEach((key, p) -> { if (p instanceof ICapabilitySerializable<?> s) saved.put(key, s.serializeNBT()); });
        return saved;
    }

    /** Host: loads saved NBT back into the capabilities attached under the same keys. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadCaps(Map<ResourceLocation, Tag> saved) {
        caps.forEach((key, p) -> { if (p instanceof ICapabilitySerializable s && saved.containsKey(key)) s.deserializeNBT(saved.get(key)); });
    }

    public void invalidateCaps() { valid = false; }

    public void reviveCaps() { valid = true; }
}
