// Stand-in for the host (Minecraft 1.20.1 / Forge 47): values registered by name, made when the mod bus fires the registers.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** A registry named by key (creative tabs): its values live in a registry of this register's own. */
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(new IForgeRegistry<>(), modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) o, sup);
        return o;
    }

    public void register(IEventBus bus) {
        // Forge fills only on the RegisterEvent for this register's registry; here every post
        // fills all entries.
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, e -> entries.forEach((o, sup) -> {
            o.value = sup.get();
            registry.register(o.getId(), o.value);
        }));
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}
