/*
 * Generates a meadow of grass-topped dirt strips along Z. Out of every six X columns, three are
 * solid ground and three are left empty, and chunk 0,0 gets one anchor block at 0 65 0. The
 * feature step builds structures after terrain. Four fixed landmarks go in the chunks at X and Z
 * ±4. A hash-chosen structure goes in each chunk whose coordinates are both multiples of 8. Each
 * build is registered with DynamicStructureDirector, which skips its own spawns near those
 * positions and places meadow spawns on the solid strips.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FracturedMeadowChunkGenerator extends ChunkGenerator {

    /**
     * Serialises only the biome source.
     */
    public static final Codec<FracturedMeadowChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> 
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
            ).apply(instance, instance.stable(FracturedMeadowChunkGenerator::new))
    );

    public FracturedMeadowChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager manager, ChunkAccess chunk) {
        // Runs on the supplied executor and completes with the chunk it filled.
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos chunkPos = chunk.m_7697_();
            int startX = chunkPos.m_45604_();
            int startZ = chunkPos.m_45605_();

            BlockState grassState = ModBlocks.FRACTURED_GRASS.get().m_49966_();
            BlockState dirtState = ModBlocks.OLD_DIRT.get().m_49966_();

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

            for (int lx = 0; lx < 16; lx++) {
                int worldX = startX + lx;
                // ground only on 3 of every 6 columns along X
                int modX = Math.floorMod(worldX, 6);
                boolean isSolidStripe = (modX < 3);

                if (isSolidStripe) {
                    for (int lz = 0; lz < 16; lz++) {
                        int worldZ = startZ + lz;
                        
                        // Only Y 61 to 64 are written: three dirt under one grass.
                        chunk.m_6978_(pos.m_122178_(worldX, 61, worldZ), dirtState, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 62, worldZ), dirtState, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 63, worldZ), dirtState, false);
                        chunk.m_6978_(pos.m_122178_(worldX, 64, worldZ), grassState, false);

                        // Matches only at world X 0 and Z 0, a solid column since 0 mod 6 is 0, so
                        // the anchor appears once in chunk 0,0.
                        if (worldX == 0 && worldZ == 0) {
                            chunk.m_6978_(pos.m_122178_(0, 65, 0), ModBlocks.VOID_ANCHOR.get().m_49966_(), false);
                        }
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
        // Runs per chunk during feature placement, after the fill step.
        ChunkPos cp = chunk.m_7697_();
        // Fixed landmarks go one block in from the chunk corner at Y 65; chunk 4,4 builds at 65 65
        // 65, and each branch returns straight away.
        if (cp.f_45578_ == 4 && cp.f_45579_ == 4) {
            BlockPos pos = new BlockPos(cp.m_45604_() + 1, 65, cp.m_45605_() + 1);
            StructureBuilder.buildWatchtower(level, pos);
            DynamicStructureDirector.registerKnownPosition(pos);
            return;
        } else if (cp.f_45578_ == -4 && cp.f_45579_ == 4) {
            BlockPos pos = new BlockPos(cp.m_45604_() + 1, 65, cp.m_45605_() + 1);
            StructureBuilder.buildHalfHouse(level, pos);
            DynamicStructureDirector.registerKnownPosition(pos);
            return;
        } else if (cp.f_45578_ == 4 && cp.f_45579_ == -4) {
            BlockPos pos = new BlockPos(cp.m_45604_() + 1, 65, cp.m_45605_() + 1);
            StructureBuilder.buildBrokenPortal(level, pos);
            DynamicStructureDirector.registerKnownPosition(pos);
            return;
        } else if (cp.f_45578_ == -4 && cp.f_45579_ == -4) {
            BlockPos pos = new BlockPos(cp.m_45604_() + 1, 65, cp.m_45605_() + 1);
            StructureBuilder.buildEmptyGrave(level, pos);
            DynamicStructureDirector.registerKnownPosition(pos);
            return;
        }

        // Grid spawns only in chunks whose X and Z are both multiples of 8, except chunk 0,0,
        // where the build would cover the void anchor at 0 65 0.
        boolean shouldSpawn = (Math.floorMod(cp.f_45578_, 8) == 0) && (Math.floorMod(cp.f_45579_, 8) == 0) && !(cp.f_45578_ == 0 && cp.f_45579_ == 0);
        if (shouldSpawn) {
            BlockPos pos = new BlockPos(cp.m_45604_() + 1, 65, cp.m_45605_() + 1);
            long seed = (cp.f_45578_ * 341873128712L) ^ (cp.f_45579_ * 132897987541L);
            // Math.abs of the remainder gives 0..3; chunk 8,0 gives 0, so a watchtower at 129 65
            // 1.
            int structureChoice = (int) Math.abs(seed % 4);

            switch (structureChoice) {
                case 0:
                    StructureBuilder.buildWatchtower(level, pos);
                    break;
                case 1:
                    StructureBuilder.buildHalfHouse(level, pos);
                    break;
                case 2:
                    StructureBuilder.buildBrokenPortal(level, pos);
                    break;
                case 3:
                    StructureBuilder.buildEmptyGrave(level, pos);
                    break;
            }
            // Registration follows every grid build, so the director's proximity check also sees
            // these.
            DynamicStructureDirector.registerKnownPosition(pos);
        }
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
        // Returns 0 here, unlike the flooded generator's 61.
        return 0;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState randomState) {
        // Mirrors the fill rule, ignoring Z and heightmap type: 64, the grass top, on solid
        // columns and 0 in gaps.
        int modX = Math.floorMod(x, 6);
        return (modX < 3) ? 64 : 0; 
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState randomState) {
        // An empty column starting at 0.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
