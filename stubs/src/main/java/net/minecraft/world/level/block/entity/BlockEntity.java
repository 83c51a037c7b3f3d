// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity, written from this mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    /**
     * Keeps neither position nor state, unlike Minecraft.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
    }
}
