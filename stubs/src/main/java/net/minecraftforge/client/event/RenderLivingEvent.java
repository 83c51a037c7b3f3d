// Stand-in for Forge's net.minecraftforge.client.event.RenderLivingEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

// M stands for the entity's model type, which this stand-in does not need.
public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;

    protected RenderLivingEvent(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    // Cancelling skips rendering that entity for the frame.
    public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Pre(T entity) {
            super(entity);
        }
    }
}
