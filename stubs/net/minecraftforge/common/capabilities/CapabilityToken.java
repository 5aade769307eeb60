// Stand-in for the host (Minecraft 1.20.1 / Forge 47): captures a capability's type as `new CapabilityToken<>(){}`.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
    String typeName() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
    }
}
