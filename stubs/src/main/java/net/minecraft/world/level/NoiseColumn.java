// Stand-in for Minecraft's net.minecraft.world.level.NoiseColumn, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

// A column of block states starting at minY.
public class NoiseColumn {
    /**
     * Keeps neither argument, unlike Minecraft.
     */
    public NoiseColumn(int minY, BlockState[] column) {
    }
}
