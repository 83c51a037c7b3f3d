/*
 * Saved data, one instance per level through get, recording where two one-off structures were
 * built. When the level whose key equals Level.f_46428_ loads, checkAndGenerateStructures calls
 * getOrGenerateShack and then getOrGeneratePortal. Each returns its stored position if one exists;
 * otherwise it picks a spot offset from the spawn position, builds it with StructureBuilder,
 * registers it with DynamicStructureDirector, stores it and marks the data dirty, so m_7176_ saves
 * it and load restores it on the next start.
 */
package com.cyletec.mod.worldgen;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * OverworldStructureManager coordinates the generation of the Abandoned Shack and
 * the Broken Portal once per world, positioned relative to the world spawn.
 */
@Mod.EventBusSubscriber(modid = "the_deleted")
public class OverworldStructureManager extends SavedData {

    /**
     * Key under which this data is stored; changing it orphans the old record, and both structures
     * would be built again.
     */
    private static final String DATA_NAME = "the_deleted_structures";

    /**
     * The flags are saved and loaded, but the get-or-generate methods decide from the positions
     * alone.
     */
    private boolean shackGenerated = false;
    private boolean portalGenerated = false;
    private BlockPos shackPos = null;
    private BlockPos portalPos = null;

    public static OverworldStructureManager get(ServerLevel level) {
        return level.m_8895_().m_164861_(OverworldStructureManager::load, OverworldStructureManager::new, DATA_NAME);
    }

    /**
     * Absent boolean keys read as false and absent positions stay null, so a record without a
     * position leads to a rebuild.
     */
    public static OverworldStructureManager load(CompoundTag tag) {
        OverworldStructureManager data = new OverworldStructureManager();
        data.shackGenerated = tag.m_128471_("shackGenerated");
        data.portalGenerated = tag.m_128471_("portalGenerated");
        if (tag.m_128441_("shackPos")) {
            data.shackPos = NbtUtils.m_129239_(tag.m_128469_("shackPos"));
        }
        if (tag.m_128441_("portalPos")) {
            data.portalPos = NbtUtils.m_129239_(tag.m_128469_("portalPos"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("shackGenerated", shackGenerated);
        tag.m_128379_("portalGenerated", portalGenerated);
        if (shackPos != null) {
            tag.m_128365_("shackPos", NbtUtils.m_129224_(shackPos));
        }
        if (portalPos != null) {
            tag.m_128365_("portalPos", NbtUtils.m_129224_(portalPos));
        }
        return tag;
    }

    /**
     * Checks if the Abandoned Shack has been generated, and generates it if not.
     */
    public static BlockPos getOrGenerateShack(ServerLevel overworld) {
        OverworldStructureManager data = get(overworld);
        if (data.shackPos != null) {
            return data.shackPos;
        }

        // Find spawn-area coordinates
        BlockPos spawn = overworld.m_220360_();
        int shackX = spawn.m_123341_() + 90;
        int shackZ = spawn.m_123343_() + 80;
        // Seeding from the coordinates makes Y repeat for the same spawn: with spawn at x 0, z 0
        // the shack sits at x 90, z 80, with seed 90*31 + 80*17 = 4150.
        int shackY = 110 + new Random(shackX * 31L + shackZ * 17L).nextInt(40); // Y between 110 and 149

        BlockPos targetPos = new BlockPos(shackX, shackY, shackZ);
        // Building and registering come before recording, so if either throws, nothing is stored
        // and the next call tries again.
        StructureBuilder.buildAbandonedShack(overworld, targetPos);
        DynamicStructureDirector.registerKnownPosition(targetPos);

        data.shackPos = targetPos;
        data.shackGenerated = true;
        data.m_77762_();
        return targetPos;
    }

    /**
     * Checks if the Broken Portal has been generated, and generates it if not.
     */
    public static BlockPos getOrGeneratePortal(ServerLevel overworld) {
        OverworldStructureManager data = get(overworld);
        if (data.portalPos != null) {
            return data.portalPos;
        }

        // Find spawn-area coordinates
        BlockPos spawn = overworld.m_220360_();
        // Same scheme as the shack with other offsets: spawn at x 0, z 0 gives x -110, z 120.
        int portalX = spawn.m_123341_() - 110;
        int portalZ = spawn.m_123343_() + 120;
        int portalY = 110 + new Random(portalX * 31L + portalZ * 17L).nextInt(40); // Y between 110 and 149

        BlockPos targetPos = new BlockPos(portalX, portalY, portalZ);
        StructureBuilder.buildBrokenPortal(overworld, targetPos);
        DynamicStructureDirector.registerKnownPosition(targetPos);

        data.portalPos = targetPos;
        data.portalGenerated = true;
        data.m_77762_();
        return targetPos;
    }

    /**
     * Generates both structures in the overworld if they are missing.
     */
    public static void checkAndGenerateStructures(ServerLevel overworld) {
        // Guards direct callers; onLevelLoad already filters by dimension.
        if (!overworld.m_46472_().equals(Level.f_46428_)) return;
        getOrGenerateShack(overworld);
        getOrGeneratePortal(overworld);
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // Fires on every load of the level, but once positions are saved both calls return early
        // without building.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            if (serverLevel.m_46472_().equals(Level.f_46428_)) {
                checkAndGenerateStructures(serverLevel);
            }
        }
    }
}
