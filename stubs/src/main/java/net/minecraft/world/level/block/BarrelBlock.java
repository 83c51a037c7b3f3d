// Stand-in for Minecraft's net.minecraft.world.level.block.BarrelBlock, written from this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// The mod fills barrels it places through their BarrelBlockEntity.
public class BarrelBlock extends Block {
    /**
     * Lacks Minecraft's facing and open properties.
     */
    public BarrelBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BarrelBlockEntity(pos, state);
    }
}
