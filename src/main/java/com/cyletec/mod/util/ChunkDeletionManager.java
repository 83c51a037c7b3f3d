/*
 * Periodically carves a crater into a chunk near a random player in the level returned by the
 * server's m_129783_ call, and exposes the same carving for direct calls. Each end-phase server
 * tick advances a shared static counter while that level has players. When the counter reaches the
 * interval, a player is drawn, a point 45 to 70 blocks from them is turned into its chunk, and
 * executeChunkDeletion runs. That method warns every player in the level, hollows the chunk,
 * places an anchor block, spawns one of two entities and writes a text clue through
 * DeletedClueManager.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "the_deleted")
public class ChunkDeletionManager {

    /**
     * Shared by the tick timer, the target choice and the entity coin flip; it is not seeded, so
     * targets differ from run to run.
     */
    private static final Random RANDOM = new Random();
    /**
     * Counts only end-phase ticks in which the level has players, so time with nobody online does
     * not bring the next deletion closer; it is static and not saved, so a restart starts again
     * from zero.
     */
    private static int timerTicks = 0;
    private static final int DELETION_INTERVAL = 18000; // 15 minutes

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server ticks fire for both START and END phases; without this check the counter would
        // advance twice per tick and reach the interval in half the time.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();
        // An empty player list returns before the counter moves, which also keeps the nextInt call
        // below from getting a bound of zero.
        if (overworld == null || overworld.m_6907_().isEmpty()) return;

        timerTicks++;
        if (timerTicks >= DELETION_INTERVAL) {
            timerTicks = 0;
            // nextInt(size) yields 0 to size-1, so each listed player is equally likely; with
            // three players each has a one in three chance.
            ServerPlayer randomPlayer = overworld.m_6907_().get(RANDOM.nextInt(overworld.m_6907_().size()));
            triggerDeletionNearPlayer(overworld, randomPlayer);
        }
    }

    /**
     * Picks a uniform random direction and distance around the player's position and hands only
     * the resulting chunk to executeChunkDeletion, so the carving always covers a whole chunk, not
     * the exact point.
     */
    public static void triggerDeletionNearPlayer(ServerLevel level, ServerPlayer player) {
        // Pick a random sector nearby
        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        // Distance is uniform in [45, 70) blocks, about 2.8 to 4.4 chunk widths, so the player's
        // own chunk is never chosen.
        double dist = 45.0 + RANDOM.nextDouble() * 25.0;
        // The int cast truncates toward zero, so a player at x = -10.3 with an offset of -50.0
        // gives -60, not -61; this one-block shift can move the target into the neighbouring
        // chunk.
        int targetX = (int) (player.m_20185_() + Math.cos(angle) * dist);
        int targetZ = (int) (player.m_20189_() + Math.sin(angle) * dist);
        // Only X and Z decide the chunk; the Y of 64 just fills the BlockPos.
        ChunkPos chunkPos = new ChunkPos(new BlockPos(targetX, 64, targetZ));

        executeChunkDeletion(level, chunkPos);
    }

    /**
     * Runs the whole event for one chunk in a fixed order: messages and effects first, then block
     * edits, then the anchor, spawn, particles and the clue file.
     */
    public static void executeChunkDeletion(ServerLevel level, ChunkPos chunkPos) {
        int startX = chunkPos.m_45604_();
        int startZ = chunkPos.m_45605_();

        // 1. Notify online players
        for (ServerPlayer p : level.m_6907_()) {
            // The message reports the two ChunkPos fields as X and Z, so players see chunk
            // coordinates, not block coordinates.
            p.m_213846_(Component.m_237113_(String.format("§4§l[SYSTEM CORRUPTION] §cSector [X:%d, Z:%d] was marked for deletion!", chunkPos.f_45578_, chunkPos.f_45579_)));
            // Trigger horror effects for glitches
            DeletedNetwork.sendToPlayer(p, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
            DeletedNetwork.sendToPlayer(p, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
            // Volume 2.0 and pitch 0.6 give a louder and lower static than the defaults of 1.0.
            level.m_5594_(null, p.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.AMBIENT, 2.0f, 0.6f);
        }

        // 2. Build chunk crater and replace terrain
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockState retroStone = ModBlocks.RETRO_STONE.get().m_49966_();
        BlockState oldDirt = ModBlocks.OLD_DIRT.get().m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        // These two bounds set the crater's shape: columns nearer the centre start higher, and
        // everything down to bottomY is rewritten.
        int topY = 90; // Surface is typically 64
        int bottomY = 20; // Deep crater floor

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int worldX = startX + lx;
                int worldZ = startZ + lz;

                // Basic cone/crater structure
                double centerDist = Math.hypot(lx - 7.5, lz - 7.5);
                if (centerDist < 7.5) {
                    // The top drops four blocks per block of distance: column 7,7 (distance about
                    // 0.71) tops out at 87, and column 1,7 (about 6.52) at 63.
                    int surfaceY = (int) (topY - (centerDist * 4.0));
                    // Each qualifying column runs from surfaceY down to 20 inclusive, so the
                    // centre column covers 68 blocks.
                    for (int y = surfaceY; y >= bottomY; y--) {
                        pos.m_122178_(worldX, y, worldZ);
                        BlockState current = level.m_8055_(pos);
                        // Blocks of these two types are skipped, so they stay standing inside the
                        // crater, and the dirt or stone layer is not written where one of them
                        // sits.
                        if (current.m_60713_(Blocks.f_50752_) || current.m_60713_(Blocks.f_50087_)) continue;

                        // Each column ends up as dirt on top, retro stone directly under it, air
                        // through the middle, and retro stone again at y = 20.
                        if (y == surfaceY) {
                            level.m_7731_(pos, oldDirt, 3);
                        } else if (y == surfaceY - 1 || y == bottomY) {
                            level.m_7731_(pos, retroStone, 3);
                        } else {
                            level.m_7731_(pos, air, 2);
                        }
                    }
                }
            }
        }

        // 3. Place Void Anchor at the crater center and spawn an entity above it
        BlockPos anchorPos = new BlockPos(startX + 7, bottomY + 3, startZ + 7);
        // The anchor sits at local 7,7 and y = 23, inside the hollow part of the centre column,
        // which was cleared from 85 down to 21.
        level.m_7731_(anchorPos, ModBlocks.VOID_ANCHOR.get().m_49966_(), 3);
        level.m_7731_(anchorPos.m_7495_(), ModBlocks.RETRO_STONE.get().m_49966_(), 3);

        // Spawn random entities
        if (RANDOM.nextBoolean()) {
            ModEntities.INTRUDER.get().m_262496_(level, anchorPos.m_7494_(), MobSpawnType.EVENT);
        } else {
            ModEntities.WATCHER.get().m_262496_(level, anchorPos.m_7494_(), MobSpawnType.EVENT);
        }

        // Particles
        level.m_8767_(ParticleTypes.f_123777_, startX + 7.5, bottomY + 4, startZ + 7.5, 50, 4.0, 2.0, 4.0, 0.05);

        // Write atmospheric text clue
        DeletedClueManager.writeMeadowClue("Sector_0x" + Integer.toHexString(chunkPos.f_45578_) + "_" + Integer.toHexString(chunkPos.f_45579_));
    }
}
