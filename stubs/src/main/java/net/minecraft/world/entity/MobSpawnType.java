// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType, written from this mod's calls.
package net.minecraft.world.entity;

/**
 * Holds only three of Minecraft's spawn types.
 */
public enum MobSpawnType {
    COMMAND,
    EVENT,
    SPAWN_EGG
}
