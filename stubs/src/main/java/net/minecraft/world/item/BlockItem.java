// Stand-in for Minecraft's net.minecraft.world.item.BlockItem, written from this mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    // A block item is named as its block.
    @Override
    public String getDescriptionId() {
        return super.getDescriptionId().replaceFirst("^item\\.", "block.");
    }

    // Places the block next to the clicked face, in the state the block picks for placement.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.m_43725_();
        BlockState state = block.m_5573_(place);
        if (state == null) {
            return InteractionResult.PASS;
        }
        // Places even into an occupied cell; Minecraft first checks that the cell can be replaced.
        level.m_7731_(place.m_8083_(), state, 3);
        Player player = place.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            place.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
