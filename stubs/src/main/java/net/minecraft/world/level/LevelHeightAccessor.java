// Stand-in for Minecraft's net.minecraft.world.level.LevelHeightAccessor, written from this mod's calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
