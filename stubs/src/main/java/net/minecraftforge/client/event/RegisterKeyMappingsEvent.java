// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/**
 * Registering does nothing here; Forge adds the mapping to the options' key list.
 */
public class RegisterKeyMappingsEvent extends Event {
    // KeyMapping keeps every mapping by name from its creation, so a registered one can be pressed already.
    public void register(KeyMapping keyMapping) {
    }
}
