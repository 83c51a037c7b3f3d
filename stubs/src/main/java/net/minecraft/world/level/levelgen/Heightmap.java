// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap, written from this mod's calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /**
     * Only two of Minecraft's heightmap types; the real enum has more, such as OCEAN_FLOOR.
     */
    public enum Types {
        // Any block that is not air.
        WORLD_SURFACE,
        // Blocks that stop movement (solid) or hold a fluid; the stand-in has no leaves to skip.
        MOTION_BLOCKING_NO_LEAVES;

        public boolean counts(BlockState state) {
            if (this == WORLD_SURFACE) {
                return !state.m_60795_();
            }
            return state.m_280555_() || !state.m_60819_().m_76178_();
        }
    }
}
