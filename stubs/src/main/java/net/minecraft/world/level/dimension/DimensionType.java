// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType, written from this mod's calls.
package net.minecraft.world.level.dimension;

// Only ever named by ResourceKey in the mod.
public class DimensionType {
}
