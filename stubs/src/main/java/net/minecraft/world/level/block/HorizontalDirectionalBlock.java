// Stand-in for Minecraft's net.minecraft.world.level.block.HorizontalDirectionalBlock, written from this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * The game lists these values north, east, south, west.
     */
    public static final DirectionProperty f_54117_ =
            DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    protected HorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }
}
