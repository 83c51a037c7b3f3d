// Stand-in for Forge's net.minecraftforge.client.event.InputEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {

    // Fired for attack/use key presses; cancelling stops the vanilla action.
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final KeyMapping keyMapping;

        public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
            this.keyMapping = keyMapping;
        }

        public boolean isAttack() {
            return "key.attack".equals(keyMapping.getName());
        }

        /**
         * Ignored here; Forge keeps it to decide whether the hand swings.
         */
        public void setSwingHand(boolean swingHand) {
        }
    }
}
