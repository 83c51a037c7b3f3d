/*
 * Every so often, each server player gets a chance to have a structure built some distance from
 * them, in one of three dimensions. A shared list of structure positions is kept; the meadow
 * generator also adds to it. A per-player tick hook counts seconds in a map keyed by player UUID.
 * When the count reaches a randomly drawn threshold, the count resets and a spawn attempt runs.
 * The attempt gives up if any known position is close to the player. Otherwise it picks a target,
 * builds one structure chosen by dimension, plays arrival effects and registers the new position.
 */
package com.cyletec.mod.worldgen;

import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_deleted")
public class DynamicStructureDirector {

    /**
     * One shared generator feeds the interval draw, the angle and distance jitter, the overworld
     * height and every structure choice.
     */
    private static final Random RANDOM = new Random();
    /**
     * Seconds counted per player since the last attempt; entries go back to zero after an attempt
     * but are not removed here.
     */
    private static final Map<UUID, Integer> STRUCTURE_TIMERS = new HashMap<>();
    /**
     * Every registered position stays here, duplicates included, and is read both by the
     * nearest-landmark scan and by the proximity check before each spawn.
     */
    private static final List<BlockPos> KNOWN_STRUCTURE_POSITIONS = new ArrayList<>();

    public static void registerKnownPosition(BlockPos pos) {
        KNOWN_STRUCTURE_POSITIONS.add(pos);
    }

    /**
     * Linear scan keeping the smallest measured distance; returns null when nothing is registered,
     * and on ties keeps the earliest entry because the comparison is strict.
     */
    public static BlockPos findNearestLandmark(BlockPos fromPos) {
        BlockPos nearest = null;
        double minDst = Double.MAX_VALUE;
        for (BlockPos p : KNOWN_STRUCTURE_POSITIONS) {
            double d = p.m_123331_(fromPos);
            if (d < minDst) {
                minDst = d;
                nearest = p;
            }
        }
        return nearest;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the end phase on the server side counts, so each tick is handled once.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (event.player instanceof ServerPlayer player) {
            ServerLevel level = player.m_284548_();
            UUID uuid = player.m_20148_();
            // The timer advances only on ticks divisible by 20, so it counts once per 20 player
            // ticks.
            if (player.f_19797_ % 20 != 0) return;
            int timer = STRUCTURE_TIMERS.getOrDefault(uuid, 0) + 1;
            STRUCTURE_TIMERS.put(uuid, timer);
            // A fresh threshold in 360..559 is drawn on every check, so an attempt can fire from
            // timer 360 and is certain by 559; at timer 400 the chance is 41 in 200.
            int checkInterval = 360 + RANDOM.nextInt(200);
            if (timer >= checkInterval) {
                // Resetting before the attempt restarts the count even when the attempt returns
                // early.
                STRUCTURE_TIMERS.put(uuid, 0);
                attemptDynamicStructureSpawn(level, player);
            }
        }
    }

    private static void attemptDynamicStructureSpawn(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        for (BlockPos known : KNOWN_STRUCTURE_POSITIONS) {
            // Any known position closer than 6400 by this measure cancels the whole attempt,
            // including effects and registration.
            if (known.m_123331_(playerPos) < 6400) return;
        }
        Level world = player.m_9236_();
        boolean isOverworld = world.m_46472_().equals(Level.f_46428_);
        boolean isMeadow = world.m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
        boolean isRooftops = world.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL);
        // Yaw plus 90 degrees in radians, jittered by up to ±0.4 radians; cosine and sine of it
        // give the X and Z offsets.
        double angle = Math.toRadians(player.m_146908_() + 90.0F) + (RANDOM.nextDouble() - 0.5) * 0.8;
        // Distance 40 to 60 blocks; with angle 0 and distance 50, targetX is the player's X plus
        // 50 and targetZ is unchanged.
        double dist = 40.0 + RANDOM.nextDouble() * 20.0;
        int targetX = (int) (player.m_20185_() + Math.cos(angle) * dist);
        int targetZ = (int) (player.m_20189_() + Math.sin(angle) * dist);
        if (isOverworld) {
            // Overworld structures are placed at Y 110 to 149.
            int targetY = 110 + RANDOM.nextInt(40);
            BlockPos targetPos = new BlockPos(targetX, targetY, targetZ);
            // Five equally likely builds; the final else covers choice 4.
            int choice = RANDOM.nextInt(5);
            if (choice == 0) StructureBuilder.buildAbandonedShack(level, targetPos);
            else if (choice == 1) StructureBuilder.buildBrokenPortal(level, targetPos);
            else if (choice == 2) StructureBuilder.buildBroadcastTower(level, targetPos);
            else if (choice == 3) StructureBuilder.buildSignalCircle(level, targetPos);
            else StructureBuilder.buildCollapsedBunker(level, targetPos);
            triggerAtmosphericArrival(level, player, targetPos);
            registerKnownPosition(targetPos);
        } else if (isMeadow) {
            // snap onto a solid grass stripe
            int modX = Math.floorMod(targetX, 6);
            // Moves X so it is 1 modulo 6, the middle of the meadow generator's solid columns
            // 0..2; 10 becomes 7, and -4 becomes -5.
            if (modX != 1) targetX = targetX - modX + 1;
            // One above the meadow's grass layer at 64.
            int targetY = 65;
            BlockPos targetPos = new BlockPos(targetX, targetY, targetZ);
            int choice = RANDOM.nextInt(3);
            if (choice == 0) StructureBuilder.buildEmptyGrave(level, targetPos);
            else if (choice == 1) StructureBuilder.buildHalfHouse(level, targetPos);
            else StructureBuilder.buildWatchtower(level, targetPos);
            triggerAtmosphericArrival(level, player, targetPos);
            registerKnownPosition(targetPos);
        } else if (isRooftops) {
            // centre on the chunk's building and place on its roof
            int chunkX = targetX >> 4;
            int chunkZ = targetZ >> 4;
            targetX = (chunkX << 4) + 7;
            targetZ = (chunkZ << 4) + 7;
            // Same chunk hash as the generators; for chunk 1,0 the seed mod 35 is 17, so height 72
            // and target Y 73.
            long seed = (chunkX * 341873128712L) ^ (chunkZ * 132897987541L);
            int hash = (int) Math.abs(seed % 35);
            int buildingHeight = (chunkX == 0 && chunkZ == 0) ? 85 : 55 + hash;
            BlockPos targetPos = new BlockPos(targetX, buildingHeight + 1, targetZ);
            if (RANDOM.nextBoolean()) StructureBuilder.buildRooftopCamp(level, targetPos);
            else StructureBuilder.buildHelipad(level, targetPos);
            triggerAtmosphericArrival(level, player, targetPos);
            registerKnownPosition(targetPos);
        }
    }

    /**
     * Sound plays at the player, particles rise around the target, and the screen-glitch packet
     * goes only to this player.
     */
    private static void triggerAtmosphericArrival(ServerLevel level, ServerPlayer player, BlockPos targetPos) {
        level.m_5594_(null, player.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.AMBIENT, 1.5F, 0.7F);
        level.m_8767_(ParticleTypes.f_123777_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 1.5, targetPos.m_123343_() + 0.5, 40, 2.0, 1.5, 2.0, 0.05);
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
    }
}
