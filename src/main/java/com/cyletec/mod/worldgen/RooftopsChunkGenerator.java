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

/**
 * RooftopsChunkGenerator is a custom chunk generator that creates the "Rooftops" dimension
 * using Retro Concrete. Every chunk holds a solid concrete tower with Retro Windows set into
 * its outer walls and a ledge around its roof.
 * The central apex tower in chunk (0, 0) carries a Glitch Core and a Void Anchor on its roof.
 */
public class RooftopsChunkGenerator extends ChunkGenerator {

    public static final Codec<RooftopsChunkGenerator> CODEC = RecordCodecBuilder.create((inst) ->
            inst.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
            ).apply(inst, inst.stable(RooftopsChunkGenerator::new))
    );

    public RooftopsChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos cp = chunk.m_7697_();
            int startX = cp.m_45604_();
            int startZ = cp.m_45605_();

            int baseHeight = 55;
            
            // Determine tower height based on chunk seed to look natural
            long chunkSeed = cp.f_45578_ * 341873128712L ^ cp.f_45579_ * 132897987541L;
            // Math.abs of a remainder by 35 gives 0 to 34, so towers span 55 to 89 blocks; the
            // same seed formula reappears in the bridge and height code and must stay identical.
            int heightModifier = (int) Math.abs(chunkSeed % 35);
            int towerHeight = baseHeight + heightModifier;

            boolean isApex = (cp.f_45578_ == 0 && cp.f_45579_ == 0);
            if (isApex) {
                // 85 also fixes where the roof blocks for the core and anchor go.
                towerHeight = 85; // Central Apex tower has a fixed height
            }

            BlockState concrete = ModBlocks.RETRO_CONCRETE.get().m_49966_();
            BlockState window = ModBlocks.RETRO_WINDOW.get().m_49966_();
            BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();

            // Fill the central span of the chunk (2 to 13) to create the tower
            for (int x = 2; x <= 13; x++) {
                int worldX = startX + x;
                boolean isEdgeX = (x == 2 || x == 13);

                for (int z = 2; z <= 13; z++) {
                    int worldZ = startZ + z;
                    boolean isEdgeZ = (z == 2 || z == 13);
                    boolean isOutBoundary = isEdgeX || isEdgeZ;

                    for (int y = 0; y <= towerHeight; y++) {
                        // At specific y-heights, populate the windows ringing the towers
                        if (isOutBoundary && y > 10 && y < towerHeight && (y % 4 == 0) && ((x % 3 == 0) || (z % 3 == 0))) {
                            chunk.m_6978_(mPos.m_122178_(worldX, y, worldZ), window, false);
                        } else {
                            chunk.m_6978_(mPos.m_122178_(worldX, y, worldZ), concrete, false);
                        }
                    }

                    // Build a ledge at the top of the towers to act as roof top
                    if (isOutBoundary) {
                        // The ledge sits one above the top solid layer, ringing the roof.
                        chunk.m_6978_(mPos.m_122178_(worldX, towerHeight + 1, worldZ), concrete, false);
                    }
                }
            }

            // At the very top Apex of the central tower spawn the Glitch Core and Void Anchor
            if (isApex) {
                int cx = startX + 7;
                int cz = startZ + 7;
                // Glitch Core on top of Rooftops
                chunk.m_6978_(mPos.m_122178_(cx, towerHeight + 1, cz), ModBlocks.GLITCH_CORE.get().m_49966_(), false);
                // Void Anchor on the roof at local (4, 4)
                chunk.m_6978_(mPos.m_122178_(startX + 4, towerHeight + 1, startZ + 4), ModBlocks.VOID_ANCHOR.get().m_49966_(), false);
            }

            return chunk;
        }, executor);
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        ChunkPos cp = chunk.m_7697_();
        // Fire Escape Bridge in chunks whose x and z coordinates are both 5 modulo 10
        if (Math.floorMod(cp.f_45578_, 10) == 5 && Math.floorMod(cp.f_45579_, 10) == 5) {
            long chunkSeed = cp.f_45578_ * 341873128712L ^ cp.f_45579_ * 132897987541L;
            int heightModifier = (int) Math.abs(chunkSeed % 35);
            int bridgeY = 55 + heightModifier; 
            // The bridge starts one block above the top layer of this chunk's tower, at its
            // minimum corner, because the height reuses the tower formula.
            BlockPos bridgeOrigin = new BlockPos(cp.m_151390_(), bridgeY + 1, cp.m_151393_());
            StructureBuilder.buildFireEscapeBridge(level, bridgeOrigin);
            DynamicStructureDirector.registerKnownPosition(bridgeOrigin);
        }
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
        return 0; // Sea level 0
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // Base surface level
        int localX = Math.floorMod(x, 16);
        int localZ = Math.floorMod(z, 16);

        if (localX >= 2 && localX <= 13 && localZ >= 2 && localZ <= 13) {
            // Inside the tower footprint: one above the roof, from the same seed as the tower.
            int chunkX = Math.floorDiv(x, 16);
            int chunkZ = Math.floorDiv(z, 16);
            long chunkSeed = chunkX * 341873128712L ^ chunkZ * 132897987541L;
            return (chunkX == 0 && chunkZ == 0 ? 85 : 55 + (int) Math.abs(chunkSeed % 35)) + 1;
        }
        // Columns outside local 2 to 13 are empty gaps and report 0.
        return 0; // Gaps between towers
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> dsList, RandomState randomState, BlockPos blockPos) {
    }
}
