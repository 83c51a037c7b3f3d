// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent, written from this mod's calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

// The stand-in spawns no mobs by itself, so a registration is taken and not kept.
public class SpawnPlacementRegisterEvent extends Event {
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
    }

    // How the predicate combines with one already registered for the type.
    public enum Operation {
        /**
         * Forge also offers AND and OR.
         */
        REPLACE
    }
}
