// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockAndTintGetter {
    // flags (1 neighbours, 2 clients, ...) are accepted but have no effect in the stand-in.
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
