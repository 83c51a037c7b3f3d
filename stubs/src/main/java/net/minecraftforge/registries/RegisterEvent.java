// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent, written from this mod's calls.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Posted on the mod bus by the loader once per registry, in the game's registry order.
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public IForgeRegistry<?> getRegistry() {
        return registry;
    }
}
