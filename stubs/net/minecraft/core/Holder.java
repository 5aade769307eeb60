// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a registered value's holder, known by its key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    private final ResourceKey<T> key;
    public Holder(ResourceKey<T> key) { this.key = key; }
    public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); } // unwrapKey
}
