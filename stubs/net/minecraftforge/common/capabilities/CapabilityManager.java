// Stand-in for the host (Minecraft 1.20.1 / Forge 47): hands out one Capability per type (named by the token's type argument).
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPS.computeIfAbsent(token.typeName(), k -> new Capability<>());
    }
}
