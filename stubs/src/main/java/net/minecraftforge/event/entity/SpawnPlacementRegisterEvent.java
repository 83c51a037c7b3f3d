// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent, written from this mod's calls.
package net.minecraftforge.event.entity;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

// Adds each registration, in order, to the loader's list, which keeps them (the stand-in spawns no mobs by itself).
public class SpawnPlacementRegisterEvent extends Event {
    private final List<Entry> entries;

    public SpawnPlacementRegisterEvent(List<Entry> entries) {
        this.entries = entries;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        entries.add(new Entry(entityType, placementType, heightmap, predicate, operation));
    }

    public record Entry(EntityType<?> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
    }

    // How the predicate combines with one already registered for the type.
    public enum Operation {
        REPLACE
    }
}
