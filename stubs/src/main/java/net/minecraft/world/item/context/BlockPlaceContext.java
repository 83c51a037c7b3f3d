// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext, written from this mod's calls.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

// Its clicked position is where the block goes: the cell beyond the clicked face.
public class BlockPlaceContext extends UseOnContext {

    /**
     * Minecraft keeps the clicked cell when its block is replaceable.
     */
    public BlockPlaceContext(UseOnContext use) {
        super(use.m_43725_(), use.m_43723_(), use.m_43724_(), use.m_43722_(),
                use.m_8083_().m_121945_(use.m_43719_()), use.m_43719_());
    }

    // The horizontal direction the player looks toward (yaw 0 = south, 90 = west); north without a player.
    public Direction m_8125_() {
        Player player = m_43723_();
        return player == null ? Direction.NORTH : player.m_6350_();
    }
}
