// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a registry of values by name (here the registry itself).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<String, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /** Host plumbing: DeferredRegister (and the host's own content) add values here. */
    public void register(ResourceLocation key, V value) {
        byName.put(key.toString(), value);
        keys.put(value, key);
    }

    public ResourceLocation getKey(V value) { return keys.get(value); }

    public V getValue(ResourceLocation key) { return byName.get(key.toString()); }
}
