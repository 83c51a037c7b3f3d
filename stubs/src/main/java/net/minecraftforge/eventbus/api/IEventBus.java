// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus, written from this mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // An instance registers its non-static @SubscribeEvent methods, a Class its static ones.
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    // Returns true when a listener cancelled the event.
    boolean post(Event event);
}
