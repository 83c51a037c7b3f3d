// Stand-in for Forge's net.minecraftforge.client.event.RenderLevelStageEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Forge's Stage is a class with more stages than these three.
     */
    public enum Stage {
        AFTER_SKY,
        AFTER_ENTITIES,
        AFTER_LEVEL
    }
}
