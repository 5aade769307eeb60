// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an event whose listeners are chosen by a type argument.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    /**
     * Forge returns a Type here, not a Class.
     */
    public Class<T> getGenericType() { return type; }
}
