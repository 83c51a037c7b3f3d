// Stand-in for Minecraft's net.minecraft.server.level.WorldGenRegion, written from this mod's calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.jetbrains.annotations.Nullable;

// The level as seen while one chunk is being generated; reads and writes go to the level.
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    /**
     * The center chunk is ignored; Minecraft limits access to chunks around it.
     */
    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return level.m_7731_(pos, state, flags);
    }
}
