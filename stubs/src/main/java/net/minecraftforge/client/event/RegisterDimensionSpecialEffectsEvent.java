// Stand-in for Forge's net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent, written from this mod's calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterDimensionSpecialEffectsEvent extends Event {
    private final Map<ResourceLocation, DimensionSpecialEffects> effects = new LinkedHashMap<>();

    /**
     * Forge writes into the game's shared effects map, while this stub keeps only its own.
     */
    public void register(ResourceLocation id, DimensionSpecialEffects effects) {
        this.effects.put(id, effects);
    }

    public Map<ResourceLocation, DimensionSpecialEffects> getEffects() {
        return effects;
    }
}
