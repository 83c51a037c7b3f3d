/*
 * Defines, for each of four dimensions, a level key and a dimension type key in the "the_deleted"
 * namespace, where the type path is the level path plus "_type". The keys only name entries; this
 * class creates and registers nothing.
 */
package com.cyletec.mod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Registry keys for all dimension levels and dimension types of The Deleted dimensions.
 */
public class ModDimensions {
    /**
     * Level keys are made in Registries.f_256858_ and type keys in Registries.f_256787_, so a key
     * matches only entries of its own registry even where paths look alike.
     */
    public static final ResourceKey<Level> FRACTURED_MEADOW_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_deleted", "fractured_meadow"));
    public static final ResourceKey<DimensionType> FRACTURED_MEADOW_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("the_deleted", "fractured_meadow_type"));

    public static final ResourceKey<Level> ROOFTOPS_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_deleted", "rooftops"));
    public static final ResourceKey<DimensionType> ROOFTOPS_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("the_deleted", "rooftops_type"));

    public static final ResourceKey<Level> LIMINAL_HALLWAYS_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_deleted", "liminal_hallways"));
    public static final ResourceKey<DimensionType> LIMINAL_HALLWAYS_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("the_deleted", "liminal_hallways_type"));

    public static final ResourceKey<Level> FLOODED_SECTOR_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_deleted", "flooded_sector"));
    public static final ResourceKey<DimensionType> FLOODED_SECTOR_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("the_deleted", "flooded_sector_type"));
}
