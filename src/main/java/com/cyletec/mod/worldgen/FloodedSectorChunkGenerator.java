/*
 * Builds every chunk as an identical flooded 16x16 room, so doorways and walls line up from chunk
 * to chunk. The fill step writes a sub-floor at 59, a floor at 60 and water at 61. It also writes
 * low walls topped with glass at 62–64 and a ceiling at 67. A hash of the chunk coordinates
 * decides whether the ceiling centre is lit and whether a water drain replaces the floor centre.
 * Carving, feature and spawn hooks do nothing, and the height queries return fixed values matching
 * this layout.
 */
package com.cyletec.mod.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.cyletec.mod.block.ModBlocks;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FloodedSectorChunkGenerator extends ChunkGenerator {

    /**
     * Serialises only the biome source; the room layout needs no other settings.
     */
    public static final Codec<FloodedSectorChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> 
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
            ).apply(instance, instance.stable(FloodedSectorChunkGenerator::new))
    );

    public FloodedSectorChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager manager, ChunkAccess chunk) {
        // Runs on the supplied executor, writes only into the given chunk and completes with that
        // same chunk.
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos chunkPos = chunk.m_7697_();
            int startX = chunkPos.m_45604_();
            int startZ = chunkPos.m_45605_();

            // Sub-floor and ceiling share one block state, and floor and low wall both use the
            // retro concrete.
            BlockState subFloor = Blocks.f_50470_.m_49966_();
            BlockState floorTile = ModBlocks.RETRO_CONCRETE.get().m_49966_();
            BlockState water = Blocks.f_49990_.m_49966_();
            BlockState wallLow = ModBlocks.RETRO_CONCRETE.get().m_49966_(); 
            BlockState wallGlass = ModBlocks.RETRO_WINDOW.get().m_49966_();
            BlockState ceiling = Blocks.f_50470_.m_49966_();
            BlockState light = Blocks.f_220859_.m_49966_();
            BlockState burntOutFixture = Blocks.f_50261_.m_49966_(); 

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

            // per-chunk hash decides lighting and whether the room has a drain
            long seed = (chunkPos.f_45578_ * 341873128712L) ^ (chunkPos.f_45579_ * 132897987541L);
            // Math.abs folds negative remainders into 0..19, and 9 of those 20 values light the
            // room; chunk 1,0 gives 12, so it is unlit.
            boolean isLitRoom = Math.abs(seed % 20) < 9; 
            // Only remainder 3 of 25 makes a drain; chunk 1,0 gives 12, so it has none.
            boolean isDeepDrain = Math.abs(seed % 25) == 3; 

            for (int lx = 0; lx < 16; lx++) {
                int worldX = startX + lx;
                for (int lz = 0; lz < 16; lz++) {
                    int worldZ = startZ + lz;

                    // Every column gets the sub-floor, including under the drain.
                    chunk.m_6978_(pos.m_122178_(worldX, 59, worldZ), subFloor, false);
                    
                    // The drain is the 4x4 block of local columns 6..9 on both axes.
                    boolean inDrain = isDeepDrain && lx >= 6 && lx <= 9 && lz >= 6 && lz <= 9;
                    if (inDrain) {
                        // The floor tile is replaced by water, so the drain is water two deep
                        // above the sub-floor.
                        chunk.m_6978_(pos.m_122178_(worldX, 60, worldZ), water, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 61, worldZ), water, false);
                    } else {
                        chunk.m_6978_(pos.m_122178_(worldX, 60, worldZ), floorTile, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 61, worldZ), water, false);
                    }

                    // The central 2x2 of the ceiling holds either lights or burnt-out fixtures.
                    if ((lx == 7 || lx == 8) && (lz == 7 || lz == 8)) {
                        chunk.m_6978_(pos.m_122178_(worldX, 67, worldZ), isLitRoom ? light : burntOutFixture, false);
                    } else {
                        chunk.m_6978_(pos.m_122178_(worldX, 67, worldZ), ceiling, false);
                    }

                    boolean isWall = false;
                    if (!inDrain) {
                        // Chunk edges are walls except local 6..9 on each side, leaving a 4-wide
                        // doorway that meets the neighbour's identical gap; corners are always
                        // wall.
                        if ((lx == 0 || lx == 15) && (lz < 6 || lz > 9)) isWall = true;
                        if ((lz == 0 || lz == 15) && (lx < 6 || lx > 9)) isWall = true;
                        
                        // Four freestanding pillars at local 4 and 11 on both axes.
                        if ((lx == 4 || lx == 11) && (lz == 4 || lz == 11)) isWall = true;
                    }

                    if (isWall) {
                        // Walls are two concrete blocks under one glass, leaving Y 65–66 open
                        // below the ceiling.
                        chunk.m_6978_(pos.m_122178_(worldX, 62, worldZ), wallLow, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 63, worldZ), wallLow, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 64, worldZ), wallGlass, false);
                    }
                }
            }
            return chunk;
        }, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    @Override
    public int m_142062_() {
        return 0;
    }

    @Override
    public int m_6331_() {
        return 256;
    }

    @Override
    public int m_6337_() {
        // Returns 61, the water surface written in every column.
        return 61;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState randomState) {
        // Reports 67, the ceiling height, for every column and heightmap type.
        return 67; 
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState randomState) {
        // The column starts at the sub-floor height 59 and holds no block states.
        return new NoiseColumn(59, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
