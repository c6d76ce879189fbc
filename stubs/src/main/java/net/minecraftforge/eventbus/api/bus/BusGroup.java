// Stand-in for Forge's BusGroup (not Forge's code): listeners by event type; a post reaches every listener of the event's class or a supertype.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;

public final class BusGroup {
    private record Listener(Class<?> type, Consumer<Object> action) {}
    private final List<Listener> listeners = new ArrayList<>();
    public static BusGroup create(String name) { return new BusGroup(); }
    @SuppressWarnings("unchecked") public <E> void addListener(Class<E> type, Consumer<E> action) { listeners.add(new Listener(type, event -> action.accept((E) event))); }
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1 && (method.isAnnotationPresent(net.minecraftforge.eventbus.api.SubscribeEvent.class) || method.isAnnotationPresent(net.minecraftforge.eventbus.api.listener.SubscribeEvent.class))) {
            method.setAccessible(true);
            addListener(method.getParameterTypes()[0], event -> { try { method.invoke(null, event); } catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause()); } catch (IllegalAccessException e) { throw new IllegalStateException(e); } });
        }
    }
    /**
     * Listeners run in the order they were added, with no priorities as in Forge.
     */
    public <E> E post(E event) { for (Listener listener : List.copyOf(listeners)) if (listener.type().isInstance(event)) listener.action().accept(event); return event; }
}
