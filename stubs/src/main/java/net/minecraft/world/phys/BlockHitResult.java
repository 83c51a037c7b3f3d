// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult, written from this mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

// The mod only receives it; the host builds one for a block click.
public class BlockHitResult {
    /**
     * Keeps none of its arguments, while Minecraft's keeps them for its getters.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
    }
}
