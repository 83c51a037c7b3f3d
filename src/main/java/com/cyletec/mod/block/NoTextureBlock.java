/*
 * Defines a block that spreads through random ticks. On each tick it counts copies of itself in a
 * 15×15×15 cube around itself, and only if fewer than MAX_LOCAL_PATCH are found does it try to
 * turn one randomly chosen adjacent block into itself. The cap limits growth per area, while
 * isConvertible decides which neighbours can be replaced.
 */
package com.cyletec.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class NoTextureBlock extends Block {
    // Spreading stops once this many of these blocks sit within SCAN_RADIUS
    private static final int MAX_LOCAL_PATCH = 90; 
    /**
     * Seven blocks on each side of the centre gives 15 positions per axis, so one scan reads up to
     * 3375 block states.
     */
    private static final int SCAN_RADIUS = 7;

    public NoTextureBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283931_)
                .m_60913_(1.5f, 6.0f)
                .m_60918_(SoundType.f_56742_)
                .m_60977_()); // Needs ticks for spreading
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The density check comes first, so a patch that has reached the cap stops converting
        // neighbours.
        if (patchTooDense(level, pos)) return;
        tryConvertNeighbour(level, pos, random);
    }

    private boolean patchTooDense(ServerLevel level, BlockPos pos) {
        // The centre position is inside the cube and holds this block, so it is counted too; 89
        // others are enough to reach 90.
        int found = 0;
        // One mutable cursor is reused for every position, so the scan does not allocate a
        // BlockPos for each lookup.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    cursor.m_122178_(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
                    if (level.m_8055_(cursor).m_60713_(this)) {
                        found++;
                        // The method returns as soon as the cap is reached, so dense patches stop
                        // early while sparse ones walk the whole cube.
                        if (found >= MAX_LOCAL_PATCH) return true;
                    }
                }
            }
        }
        return false;
    }

    private void tryConvertNeighbour(ServerLevel level, BlockPos pos, RandomSource random) {
        // Direction.values() has six entries, so each neighbour, up and down included, has a 1 in
        // 6 chance; a rejected pick ends the tick without a retry.
        Direction dir = Direction.values()[random.m_188503_(Direction.values().length)];
        BlockPos target = pos.m_121945_(dir);

        BlockState targetState = level.m_8055_(target);
        if (!isConvertible(targetState, level, target)) return;

        level.m_7731_(target, m_49966_(), 3); // Update block flags: Update clients & notify neighbors
    }

    private boolean isConvertible(BlockState state, ServerLevel level, BlockPos pos) {
        // Every test must pass for the target to be replaced. Excluding this block stops a block
        // being rewritten as itself, and a negative m_60800_ value or a failing m_60804_ check
        // leaves the target untouched.
        return !state.m_60795_() 
                && !state.m_60713_(this) 
                && state.m_60819_().m_76178_() 
                && !state.m_155947_() 
                && state.m_60800_(level, pos) >= 0.0F
                && state.m_60804_(level, pos);
    }
}
