// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter, written from this mod's calls.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
