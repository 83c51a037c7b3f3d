// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory, written from this mod's calls.
package net.minecraft.world.entity;

/**
 * Holds only three of Minecraft's mob categories.
 */
public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
