// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkAccess, written from this mod's calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;

// One 16-wide column of blocks, kept in 16-high sections that stay null while all air.
// Positions may be given in world or chunk-local x/z; only their low four bits are used.
public class ChunkAccess implements BlockGetter {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[][] sections;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.sections = new BlockState[(height + 15) / 16][];
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    private BlockState getBlockState(int x, int y, int z) {
        if (y < minY || y >= minY + height) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState[] section = sections[(y - minY) >> 4];
        BlockState state = section == null ? null : section[index(x, y, z)];
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    // Returns the state that was there, or null when nothing changed (same state, or outside the height).
    @Nullable
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (y < minY || y >= minY + height) {
            return null;
        }
        BlockState old = getBlockState(x, y, z);
        if (old == state) {
            return null;
        }
        int sectionIndex = (y - minY) >> 4;
        if (sections[sectionIndex] == null) {
            sections[sectionIndex] = new BlockState[16 * 16 * 16];
        }
        sections[sectionIndex][index(x, y, z)] = state;
        // Unlike Minecraft's level chunk, which keeps the block entity when only the state of the
        // same block changes, this stub always drops it and makes a new one.
        BlockPos key = worldPos(x, y, z);
        blockEntities.remove(key);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(key, state);
        if (blockEntity != null) {
            blockEntities.put(key, blockEntity);
        }
        return old;
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(worldPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
    }

    // The world position of a block of this chunk, keying its block entity.
    private BlockPos worldPos(int x, int y, int z) {
        return new BlockPos(this.pos.m_45604_() + (x & 15), y, this.pos.m_45605_() + (z & 15));
    }

    // One above the highest block the heightmap type counts in this local column, or the bottom.
    public int m_5885_(Heightmap.Types type, int x, int z) {
        for (int y = minY + height - 1; y >= minY; y--) {
            if (sections[(y - minY) >> 4] == null) {
                y -= (y - minY) & 15;
                continue;
            }
            if (type.counts(getBlockState(x, y, z))) {
                return y + 1;
            }
        }
        return minY;
    }

    // Host: whether the 16-high section holding y has ever held a block.
    public boolean hasBlocks(int y) {
        return y >= minY && y < minY + height && sections[(y - minY) >> 4] != null;
    }

    private int index(int x, int y, int z) {
        return (((y - minY) & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }
}
