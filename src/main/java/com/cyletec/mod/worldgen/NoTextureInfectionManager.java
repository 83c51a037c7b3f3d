/*
 * When a chunk is first created in the level whose key equals Level.f_46428_, a random draw with
 * bound SEED_CHANCE must return 0 before anything is placed. The target is then the surface block
 * of the chunk's local (8, 8) column. From there seedCluster makes 3 to 6 random attempts,
 * replacing a block with NO_TEXTURE only when the spot is inside the chunk and the build range and
 * its state passes every check.
 */
package com.cyletec.mod.worldgen;

import com.cyletec.mod.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * NoTextureInfectionManager manages the extreme rarity of surface NoTexture infection.
 * 1/48 chance per new overworld chunk to attempt a 3 to 6 block infection cluster.
 */
@Mod.EventBusSubscriber(modid = "the_deleted")
public class NoTextureInfectionManager {

    private static final int SEED_CHANCE = 48;

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Chunks read back from save are skipped, so a chunk gets its one chance only when first
        // created.
        if (!event.isNewChunk()) return;
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            if (!serverLevel.m_46472_().equals(Level.f_46428_)) return;

            // Extreme rarity infection chance (1/48)
            if (serverLevel.m_213780_().m_188503_(SEED_CHANCE) != 0) return;

            ChunkAccess chunk = event.getChunk();
            int localX = 8;
            int localZ = 8;
            // WORLD_SURFACE heightmap values sit one above the topmost block, so subtracting one
            // targets that block.
            int surfaceY = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, localX, localZ) - 1;
            
            int minBuildHeight = serverLevel.m_141937_();

            // A column with no blocks yields a height at or below the minimum build height, so
            // nothing is seeded.
            if (surfaceY <= minBuildHeight) return;

            int worldX = chunk.m_7697_().m_45604_() + localX;
            int worldZ = chunk.m_7697_().m_45605_() + localZ;

            // Seed cluster
            seedCluster(chunk, serverLevel, new BlockPos(worldX, surfaceY, worldZ));
        }
    }

    private static void seedCluster(ChunkAccess chunk, ServerLevel level, BlockPos center) {
        // Attempts can land on the same spot or fail the checks, so fewer than size blocks may
        // change.
        int size = 3 + level.m_213780_().m_188503_(4); // 3 to 6 placement attempts
        BlockPos.MutableBlockPos mutablePos = center.m_122032_();
        int minX = chunk.m_7697_().m_45604_();
        int maxX = chunk.m_7697_().m_45608_();
        int minZ = chunk.m_7697_().m_45605_();
        int maxZ = chunk.m_7697_().m_45609_();

        for (int i = 0; i < size; i++) {
            // Offsets span -2 to 2 on x and z and -1 to 1 on y; from the centre at local (8, 8), x
            // and z stay within local 6 to 10.
            int offsetX = level.m_213780_().m_188503_(5) - 2;
            int offsetY = level.m_213780_().m_188503_(3) - 1;
            int offsetZ = level.m_213780_().m_188503_(5) - 2;

            int targetX = center.m_123341_() + offsetX;
            int targetY = center.m_123342_() + offsetY;
            int targetZ = center.m_123343_() + offsetZ;

            if (targetX < minX || targetX > maxX || targetZ < minZ || targetZ > maxZ) continue;
            if (targetY < level.m_141937_() || targetY >= level.m_151558_()) continue;

            mutablePos.m_122178_(targetX, targetY, targetZ);
            BlockState state = chunk.m_8055_(mutablePos);
            // A spot that fails just uses up its attempt; there is no retry.
            if (!state.m_60795_() && state.m_60819_().m_76178_() && !state.m_155947_()) {
                if (state.m_60800_(level, mutablePos) >= 0.0f && state.m_60804_(level, mutablePos)) {
                    chunk.m_6978_(mutablePos, ModBlocks.NO_TEXTURE.get().m_49966_(), false);
                }
            }
        }
    }
}
