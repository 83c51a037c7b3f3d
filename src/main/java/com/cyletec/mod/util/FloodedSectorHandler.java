/*
 * Sends a player back to the overworld after 60 consecutive submerged ticks in the flooded
 * dimension. tickPlayer must be called once per tick per player. It counts ticks in a UUID-keyed
 * map and clears the entry whenever the player is elsewhere or not submerged. At 30 ticks a groan
 * plays, and at 60 the player goes to the overworld spawn column, one block above the heightmap
 * surface.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.worldgen.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Handles flooded sector logic: staying submerged sends the player back to the overworld.
 */
public class FloodedSectorHandler {

    // Tracks how many ticks each player has been submerged
    private static final Map<UUID, Integer> submergeTicks = new HashMap<>();

    // After 60 ticks underwater in Flooded Sector → forced escape
    private static final int ESCAPE_TICKS = 60;

    public static void tickPlayer(ServerPlayer player) {
        if (!player.m_9236_().m_46472_().equals(ModDimensions.FLOODED_SECTOR_LEVEL)) {
            submergeTicks.remove(player.m_20148_());
            return;
        }

        if (!player.m_5842_()) {
            submergeTicks.remove(player.m_20148_());
            return;
        }

        // Any tick out of water removes the entry, so counting restarts at 1: 59 ticks, one
        // surfaced tick, then a full 60 more.
        int ticks = submergeTicks.getOrDefault(player.m_20148_(), 0) + 1;

        // This is checked before storing, so the map never holds 60 or more.
        if (ticks >= ESCAPE_TICKS) {
            submergeTicks.remove(player.m_20148_());
            escapeToOverworld(player);
        } else {
            submergeTicks.put(player.m_20148_(), ticks);

            // Halfway to the escape, play an eerie groan
            if (ticks == 30) {
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        ModSounds.HOLLOWED_GROAN.get(), SoundSource.PLAYERS, 0.9f, 0.6f);
            }
        }
    }

    private static void escapeToOverworld(ServerPlayer player) {
        ServerLevel overworld =
                player.f_8924_.m_129880_(Level.f_46428_);
        if (overworld == null) return;

        BlockPos spawn = overworld.m_220360_();
        int safeY = overworld.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                spawn.m_123341_(), spawn.m_123343_()) + 1;

        player.m_9236_().m_5594_(null, player.m_20183_(),
                ModSounds.BACKROOMS_NOCLIP_ESCAPE.get(), SoundSource.PLAYERS, 1.0f, 0.8f);

        TeleportHelper.teleportPlayerToDimension(
                player,
                Level.f_46428_,
                new BlockPos(spawn.m_123341_(), safeY, spawn.m_123343_())
        );
    }
}
