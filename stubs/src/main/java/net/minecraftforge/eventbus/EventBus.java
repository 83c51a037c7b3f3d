// Stand-in for Forge's net.minecraftforge.eventbus.EventBus, written from this mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners run in the order they were added, with no priorities, and a cancel stops every later
 * one; Forge sorts listeners by priority and still calls those that ask to receive cancelled
 * events.
 */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must be "
                        + (isClass ? "static when a class is registered" : "non-static when an instance is registered"));
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one Event");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(params[0], event -> invoke(method, receiver, event)));
        }
    }

    /**
     * Forge works out the lambda's event type when it is added instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // The event type of a lambda cannot be read back, so it is found on delivery (see deliver).
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (event.isCanceled()) break;
            deliver(listener, event);
        }
        return event.isCanceled();
    }

    // A listener added without its type is tried once per event class: a ClassCastException thrown
    // at its entry (no frame of the listener's own code on the stack) means it takes another type.
    private void deliver(Listener listener, Event event) {
        if (listener.type != null) {
            if (listener.type.isInstance(event)) listener.call.accept(event);
            return;
        }
        Boolean fits = listener.fits.get(event.getClass());
        if (fits == Boolean.FALSE) return;
        try {
            listener.call.accept(event);
            listener.fits.put(event.getClass(), Boolean.TRUE);
        } catch (ClassCastException e) {
            if (fits == null && thrownAtEntry(e, listener.call)) {
                listener.fits.put(event.getClass(), Boolean.FALSE);
            } else {
                throw e;
            }
        }
    }

    private static boolean thrownAtEntry(ClassCastException e, Object call) {
        StackTraceElement[] trace = e.getStackTrace();
        String bus = EventBus.class.getName();
        if (trace.length == 0 || trace[0].getClassName().equals(bus)) return true;
        return trace.length > 1 && trace[0].getClassName().equals(call.getClass().getName())
                && trace[1].getClassName().equals(bus);
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Listener {
        final Class<?> type;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> fits = new ConcurrentHashMap<>();

        Listener(Class<?> type, Consumer<Event> call) {
            this.type = type;
            this.call = call;
        }
    }
}
