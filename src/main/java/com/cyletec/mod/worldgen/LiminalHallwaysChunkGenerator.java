/*
 * Fills each chunk of its dimension with one fixed room pattern: a carpet layer at Y 60, a ceiling
 * layer at Y 65, and wallpaper columns over Y 61 to 64 wherever the per-column wall rule holds.
 * Only the four centre ceiling blocks vary, switching between two states on a value mixed from the
 * chunk coordinates, so a chunk always regenerates the same way. The remaining overrides do
 * nothing or return constants, and the codec carries just the biome source.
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

/**
 * LiminalHallwaysChunkGenerator is a custom chunk generator that creates the "Liminal Hallways" dimension,
 * filling every chunk with corridors built from Moist Carpet floors, Liminal Wallpaper walls,
 * open doorways and ceiling lights.
 */
public class LiminalHallwaysChunkGenerator extends ChunkGenerator {

    /**
     * Serializes the generator as a single "biome_source" field and rebuilds it through the
     * constructor, so the generator keeps no other saved settings.
     */
    public static final Codec<LiminalHallwaysChunkGenerator> CODEC = RecordCodecBuilder.create((inst) ->
            inst.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
            ).apply(inst, inst.stable(LiminalHallwaysChunkGenerator::new))
    );

    public LiminalHallwaysChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // The fill runs on the given executor and completes with the same chunk instance it
        // received, changed in place.
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos cp = chunk.m_7697_();
            // These are the chunk's base block coordinates; each local offset 0 to 15 is added to
            // them to get world coordinates.
            int startX = cp.m_45604_();
            int startZ = cp.m_45605_();

            BlockState moistCarpet = ModBlocks.MOIST_CARPET.get().m_49966_();
            BlockState linWall = ModBlocks.LIMINAL_WALLPAPER.get().m_49966_();
            BlockState ceiling = Blocks.f_50470_.m_49966_(); // Ceiling tile
            BlockState light = Blocks.f_220859_.m_49966_(); // Working light
            BlockState deadLight = Blocks.f_50261_.m_49966_(); // Burned out light
            // One mutable position is reused for every write, and each use sets all three
            // coordinates first.
            BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();

            // Long multiplication wraps on overflow and % keeps the sign, so Math.abs brings the
            // remainder into 0 to 9. With f_45578_ = 1 and f_45579_ = 0 the seed is 341873128712,
            // remainder 2, so the chunk is lit; coordinates (0, 0) give 0 and are lit too.
            long chunkSeed = cp.f_45578_ * 341873128712L ^ cp.f_45579_ * 132897987541L;
            // 60% of chunks are lit, 40% burned out
            boolean isLit = (Math.abs(chunkSeed % 10) < 6L);

            // Walls fill the four layers strictly between these two.
            int floorY = 60;
            int ceilingY = 65;

            for (int x = 0; x < 16; x++) {
                int worldX = startX + x;
                for (int z = 0; z < 16; z++) {
                    int worldZ = startZ + z;

                    // Wet carpet floor
                    chunk.m_6978_(mPos.m_122178_(worldX, floorY, worldZ), moistCarpet, false);

                    // Ceiling tiles
                    boolean isLightSource = (x == 7 || x == 8) && (z == 7 || z == 8);
                    // The 2 by 2 square at local x and z 7 to 8 holds the light states; every
                    // other column gets plain ceiling.
                    if (isLightSource) {
                        if (isLit) {
                            chunk.m_6978_(mPos.m_122178_(worldX, ceilingY, worldZ), light, false);
                        } else {
                            chunk.m_6978_(mPos.m_122178_(worldX, ceilingY, worldZ), deadLight, false);
                        }
                    } else {
                        chunk.m_6978_(mPos.m_122178_(worldX, ceilingY, worldZ), ceiling, false);
                    }

                    // Wall generation (walls at the perimeter of the chunk, creating a maze of corridors)
                    boolean isWall = false;
                    // On an x edge, z 6 to 9 stays open, leaving a four-wide doorway; for example
                    // (0, 7) is open while (0, 3) is wall.
                    if (x == 0 || x == 15) {
                        isWall = (z < 6 || z > 9); // Maze walls with open door frames
                    }
                    // This assignment overrides the x-edge result, but at the four corners both
                    // rules give wall, so corners stay closed.
                    if (z == 0 || z == 15) {
                        isWall = (x < 6 || x > 9);
                    }

                    // Add some inner walls to form complex maze corridors
                    if (x >= 4 && x <= 6 && z >= 4 && z <= 6) {
                        isWall = true;
                    }
                    if (x >= 10 && x <= 12 && z >= 10 && z <= 12) {
                        isWall = true;
                    }

                    if (isWall) {
                        for (int wy = floorY + 1; wy <= ceilingY - 1; wy++) {
                            chunk.m_6978_(mPos.m_122178_(worldX, wy, worldZ), linWall, false);
                        }
                    }
                }
            }
            return chunk;
        }, executor);
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_213679_(WorldGenRegion level, long l, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
    }

    @Override
    public void m_6929_(WorldGenRegion serverLevel) {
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
        return 0;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // Every column and heightmap type reports 65, the ceiling layer, whatever blocks are
        // actually present.
        return 65;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> dsList, RandomState randomState, BlockPos blockPos) {
    }
}
