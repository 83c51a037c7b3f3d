/*
 * Registers the codecs of four chunk generators, each entry's supplier returning that generator's
 * static CODEC; the entries resolve only once CHUNK_GENERATORS has been registered with a mod
 * event bus.
 */
package com.cyletec.mod.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for custom biome-specific chunk generators for The Deleted dimensions.
 */
public class ModChunkGenerators {
    /**
     * Every entry name is joined with the namespace "the_deleted", giving ids such as
     * the_deleted:liminal_hallways_generator.
     */
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = 
            DeferredRegister.create(Registries.f_256783_, "the_deleted");

    /**
     * Suppliers run only when registration happens, so each generator class is first read at that
     * point.
     */
    public static final RegistryObject<Codec<FracturedMeadowChunkGenerator>> FRACTURED_MEADOW = 
            CHUNK_GENERATORS.register("fractured_meadow_generator", () -> FracturedMeadowChunkGenerator.CODEC);

    public static final RegistryObject<Codec<RooftopsChunkGenerator>> ROOFTOPS = 
            CHUNK_GENERATORS.register("rooftops_generator", () -> RooftopsChunkGenerator.CODEC);

    public static final RegistryObject<Codec<LiminalHallwaysChunkGenerator>> LIMINAL_HALLWAYS = 
            CHUNK_GENERATORS.register("liminal_hallways_generator", () -> LiminalHallwaysChunkGenerator.CODEC);

    public static final RegistryObject<Codec<FloodedSectorChunkGenerator>> FLOODED_SECTOR = 
            CHUNK_GENERATORS.register("flooded_sector_generator", () -> FloodedSectorChunkGenerator.CODEC);
}
