// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the event bus, synchronous, in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    /** type null: found by trying the consumer (its checkcast fails for other events). */
    private record Listener(Class<?> type, Type generic, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> c = isClass ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // Methods with a wrong parameter count are skipped silently here; Forge throws an
            // IllegalArgumentException for them.
            if (s == null || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1) continue;
            m.setAccessible(true);
            Type g = m.getGenericParameterTypes()[0];
            Type arg = g instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    ? p.getActualTypeArguments()[0] : null;
            Object self = isClass ? null : target;
            add(new Listener(m.getParameterTypes()[0], arg, s.priority(), e -> {
                try {
                    m.invoke(self, e);
                } catch (InvocationTargetException ex) {
                    if (ex.getCause() instanceof RuntimeException r) throw r;
                    if (ex.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge resolves the event type at registration; this stub defers that to post.
        add(new Listener(null, null, EventPriority.NORMAL, (Consumer<Event>) listener));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(type, null, priority, (Consumer<Event>) listener));
    }

    private void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event e) {
        for (Listener l : listeners.toArray(new Listener[0])) {
            // This stub stops at the first cancellation and ignores receiveCanceled; Forge still
            // delivers cancelled events to listeners that asked for them.
            if (e.isCanceled()) break;
            if (l.type == null) {
                try {
                    l.call.accept(e);
                } catch (ClassCastException ex) {
                    // thrown by the lambda's own cast (hidden frame, so the top frame is here): not its event
                    String top = ex.getStackTrace()[0].getClassName();
                    if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw ex;
                }
                continue;
            }
            if (!l.type.isInstance(e)) continue;
            if (l.generic instanceof Class<?> g && ((GenericEvent<?>) e).getGenericType() != g) continue;
            l.call.accept(e);
        }
        return e.isCanceled();
    }
}
