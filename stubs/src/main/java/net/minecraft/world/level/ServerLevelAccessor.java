// Stand-in for Minecraft's net.minecraft.world.level.ServerLevelAccessor, written from this mod's calls.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
