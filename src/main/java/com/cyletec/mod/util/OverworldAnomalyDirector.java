/*
 * Drives timed overworld scares from the end of each server tick. onServerTick counts only ticks
 * in which the overworld holds at least one player. Every 10800 such ticks it picks one of those
 * players and one of three events. Two events are timed effects kept in static counters: a public
 * trigger method arms a counter, and onServerTick winds it down by one per counted tick,
 * re-applying the effect as it goes. The doppelganger event is a one-shot spawn with no lasting
 * state. Because all state is static, calling a trigger while its effect runs restarts the effect
 * rather than adding a second one.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

// Rolls a horror event in the overworld every 9 minutes (10800 ticks) for one player.
@Mod.EventBusSubscriber(modid = "the_deleted")
public class OverworldAnomalyDirector {

    /**
     * Shared by the event roll, the player pick, spawn angles, distances and the mob type choice;
     * it is unseeded, so results differ between runs.
     */
    private static final Random RANDOM = new Random();
    /**
     * Only ticks with overworld players reach the increment, because onServerTick returns before
     * it otherwise; with nobody there the nine-minute clock pauses but is not reset.
     */
    private static int globalOverworldTimer = 0;
    
    /**
     * Ticks left of the staring effect: set to 500 by triggerFrozenFauna and decremented once per
     * counted tick.
     */
    private static int frozenFaunaTicksRemaining = 0;
    /**
     * Held as a UUID and looked up again every tick, so a target who leaves or changes dimension
     * simply misses the stare while the counter keeps running.
     */
    private static UUID frozenFaunaTargetPlayer = null;
    /**
     * Ticks left of the darkness broadcast; unlike the stare it is not tied to any one player.
     */
    private static int ebsDarknessTicksRemaining = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Ignoring the START phase makes this body run once per server tick, after that tick's
        // work.
        if (event.phase != TickEvent.Phase.END) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();
        // Leaves the player list non-empty, which the later nextInt(size) pick depends on, since
        // nextInt(0) would throw.
        if (overworld == null || overworld.m_6907_().isEmpty()) return;

        globalOverworldTimer++;
        
        // 1. Run FrozenFauna (animals stare for 25 seconds)
        if (frozenFaunaTicksRemaining > 0) {
            frozenFaunaTicksRemaining--;
            if (frozenFaunaTargetPlayer != null) {
                ServerPlayer player = overworld.m_7654_().m_6846_().m_11259_(frozenFaunaTargetPlayer);
                // The stare searches the overworld level around the player's box, so the target is
                // only handled while actually in the overworld.
                if (player != null && player.m_9236_().m_46472_().equals(Level.f_46428_)) {
                    tickFrozenFaunaStare(overworld, player);
                }
            }
            // The target is dropped on the same tick the last stare runs.
            if (frozenFaunaTicksRemaining == 0) {
                frozenFaunaTargetPlayer = null;
            }
        }

        // 2. Run the EBS Broadcast Darkness (grey darkness for 24 seconds)
        if (ebsDarknessTicksRemaining > 0) {
            // Trace from 480: the first refresh lands at 440, forty ticks after the trigger, then
            // at 400 and so on down to 0, twelve refreshes in all. Each gives 45 ticks of
            // Darkness, five more than the gap, so the effect does not lapse between refreshes.
            ebsDarknessTicksRemaining--;
            // Refresh Darkness on every overworld player every 40 ticks while the timer runs
            if (ebsDarknessTicksRemaining % 40 == 0) {
                for (ServerPlayer p : overworld.m_6907_()) {
                    // Every overworld player gets it, not only the one chosen at the roll; the
                    // false flags turn off ambient status, particles and the HUD icon.
                    p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 45, 0, false, false, false));
                }
            }
        }

        // 3. After 10800 ticks (9 minutes), roll an event
        if (globalOverworldTimer >= 10800) {
            // Reset before the event runs, so the next roll comes a full 10800 counted ticks later
            // whichever event fires.
            globalOverworldTimer = 0;

            // Pick one random overworld player
            ServerPlayer randomPlayer = overworld.m_6907_().get(RANDOM.nextInt(overworld.m_6907_().size()));

            // Run one of these events at random
            int roll = RANDOM.nextInt(3); 

            // roll is 0, 1 or 2 with equal odds, so on average each event fires about once per 27
            // minutes of populated server time.
            if (roll == 0) {
                triggerFrozenFauna(overworld, randomPlayer);
            } else if (roll == 1) {
                triggerEBSBroadcast(overworld, randomPlayer);
            } else {
                triggerDoppelganger(overworld, randomPlayer);
            }
        }
    }

    // [A] The Audience of Frozen Fauna
    public static void triggerFrozenFauna(ServerLevel level, ServerPlayer player) {
        // Overwrites any stare still running, so a new trigger restarts the full 500 ticks and may
        // switch the target player.
        frozenFaunaTicksRemaining = 500; // Runs for 25 seconds
        frozenFaunaTargetPlayer = player.m_20148_();

        // 1. Play sounds that startle the player at once
        level.m_5594_(null, player.m_20183_(), ModSounds.AMBIENT_RETRO_DRONE.get(), SoundSource.AMBIENT, 2.0f, 0.7f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.AMBIENT, 1.5f, 0.8f);
        // The glitch packet goes only to the chosen player, while the two sounds are played at
        // their position for anyone in range; the stare call below then runs once on this same
        // tick.
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));

        // Make animals within 42 blocks turn and stare at the player
        tickFrozenFaunaStare(level, player);
    }

    /**
     * Freezes and re-aims every animal in the box on each call; it runs once from the trigger and
     * then every counted tick while the counter is positive, so animals that wander into the box
     * later join in.
     */
    private static void tickFrozenFaunaStare(ServerLevel level, ServerPlayer player) {
        // Growing the player's box by 42 on every side makes the search a cube, not a sphere, so
        // animals in its corners up to about 72 blocks away are included.
        AABB box = player.m_20191_().m_82400_(42.0);
        List<Animal> animals = level.m_45976_(Animal.class, box);

        Vec3 playerEyePos = player.m_146892_();
        for (Animal animal : animals) {
            // Make the animal stand still
            animal.m_20334_(0.0, animal.m_20184_().f_82480_, 0.0);

            // Turn to stare into the player's eyes
            Vec3 dir = playerEyePos.m_82546_(animal.m_146892_()).m_82541_();
            double dX = dir.f_82479_;
            double dY = dir.f_82480_;
            double dZ = dir.f_82481_;

            // Horizontal length of the unit direction, the adjacent side of the pitch angle.
            double dXZ = Math.sqrt(dX * dX + dZ * dZ);
            // Yaw from atan2(-dX, dZ): a target along +Z gives 0 degrees, along +X (dX=1, dZ=0)
            // gives -90, along -X gives 90.
            float targetYaw = (float) Math.toDegrees(Math.atan2(-dX, dZ));
            // Negated so an eye above the animal (dY>0) gives a negative pitch; a target straight
            // overhead gives -90.
            float targetPitch = (float) Math.toDegrees(-Math.atan2(dY, dXZ));

            animal.m_146922_(targetYaw);
            animal.m_146926_(targetPitch);
            animal.m_5616_(targetYaw);
            animal.m_5618_(targetYaw);

            // Particles above the head every 12 ticks
            if (animal.f_19797_ % 12 == 0) {
                // Keyed to each animal's own tick count, so animals puff at different moments
                // rather than all at once.
                level.m_8767_(ParticleTypes.f_123762_, animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.1, 
                        animal.m_20189_(), 1, 0.1, 0.1, 0.1, 0.01);
            }

            // When the player comes within about 2.8 blocks (squared distance 7.8)
            if (animal.m_20280_(player) < 7.8) {
                // Only every 20 ticks of that animal, so a player standing close gets one static
                // sound and burst per second per nearby animal, not one per tick.
                if (animal.f_19797_ % 20 == 0) {
                    // Static sound
                    level.m_5594_(null, animal.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.NEUTRAL, 0.9f, 1.4f);
                    // Burst of particles
                    level.m_8767_(ParticleTypes.f_123777_, animal.m_20185_(), animal.m_20186_() + 0.5, animal.m_20189_(), 15, 0.3, 0.3, 0.3, 0.02);
                }
            }
        }
    }

    // [B] The EBS Listening Broadcast
    public static void triggerEBSBroadcast(ServerLevel level, ServerPlayer player) {
        // Overwrites any darkness still running; no Darkness is applied here, it starts with the
        // first refresh in onServerTick.
        ebsDarknessTicksRemaining = 480; // 24 seconds of darkness

        // 1. A deafening warning sound for the player
        level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_EBS_WARNING.get(), SoundSource.AMBIENT, 2.5f, 1.0f);
        level.m_5594_(null, player.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.AMBIENT, 1.5f, 0.5f);
        // Both packets go only to the chosen player, while this event's darkness reaches every
        // overworld player.
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));

        // 2. Post the transmission text board (EBS Broadcast)
        player.m_213846_(Component.m_237113_("\u00a74\u00a7l==================================================")); 
        player.m_213846_(Component.m_237113_("\u00a74\u00a7l[NATIONAL BROADCAST OVERRIDE - SECTOR DESYNCHRONIZED]"));
        player.m_213846_(Component.m_237113_("\u00a7cCIVILIAN WARNING: CORRUPTED CODE IS WALKING SURFACE SECTORS."));
        player.m_213846_(Component.m_237113_("\u00a7cDO NOT LOOK OUT OF WINDOWS. EXTINGUISH ALL FLAMES."));
        player.m_213846_(Component.m_237113_("\u00a74\u00a7lIT IS ALREADY ON YOUR CHUNK."));
        player.m_213846_(Component.m_237113_("\u00a74\u00a7l==================================================")); 

        // 3. Spawn The Watcher 28-36 blocks from the player in a random direction
        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        // Trace: angle pi/2 and dist 30 put the spawn 30 blocks along +Z from the player, with X
        // unchanged up to rounding.
        double dist = 28.0 + (RANDOM.nextDouble() * 8.0);
        // The int cast truncates toward zero, so -3.7 becomes -3, not -4, and spots with negative
        // coordinates shift by up to a block toward zero.
        int sx = (int) (player.m_20185_() + Math.cos(angle) * dist);
        int sz = (int) (player.m_20189_() + Math.sin(angle) * dist);
        // Height from the heightmap that ignores leaves, so the spot sits on the ground even under
        // tree canopy.
        int sy = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sx, sz);

        BlockPos spawnPos = new BlockPos(sx, sy, sz);
        // If the spot fails this check the sounds, chat and darkness still happen; only the spawn
        // and its particle column are skipped.
        if (level.m_46859_(spawnPos) && !level.m_8055_(spawnPos.m_7495_()).m_60795_()) {
            ModEntities.WATCHER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
            level.m_8767_(ParticleTypes.f_123777_, sx + 0.5, sy + 1.0, sz + 0.5, 25, 0.5, 1.0, 0.5, 0.02);
        }
    }

    // [C] The Doppelgänger
    public static void triggerDoppelganger(ServerLevel level, ServerPlayer player) {
        // Spawn point for The Girl Stalker or The Intruder: the player's yaw +180 degrees (random spread of ±30 degrees)
        double angle = Math.toRadians(player.m_146908_() + 90.0f + 180.0f + ((RANDOM.nextFloat() - 0.5f) * 60.0f));
        // Trace: yaw 0 gives an angle of 270 degrees plus or minus 30, so cos is near 0 and sin
        // near -1, and the spawn falls 32 to 42 blocks toward -Z.
        double dist = 32.0 + (RANDOM.nextDouble() * 10.0);
        int sx = (int) (player.m_20185_() + Math.cos(angle) * dist);
        int sz = (int) (player.m_20189_() + Math.sin(angle) * dist);
        int sy = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sx, sz);

        BlockPos spawnPos = new BlockPos(sx, sy, sz);
        // Unlike the broadcast, the whisper and glitch are inside this check, so a failed spot
        // leaves the player with no sign of the event.
        if (level.m_46859_(spawnPos) && !level.m_8055_(spawnPos.m_7495_()).m_60795_()) {
            // Even odds between the two entity types.
            if (RANDOM.nextBoolean()) {
                ModEntities.THEGIRL_STALKER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
            } else {
                ModEntities.INTRUDER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
            }

            // Whisper at the player
            level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_WHISPER_HE_SEES.get(), SoundSource.AMBIENT, 1.8f, 0.9f);
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
        }
    }
}
