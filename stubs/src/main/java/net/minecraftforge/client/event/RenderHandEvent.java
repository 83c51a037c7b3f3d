// Stand-in for Forge's net.minecraftforge.client.event.RenderHandEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

// Cancelling hides the first-person hand for the frame.
public class RenderHandEvent extends Event {
}
