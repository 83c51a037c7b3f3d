/*
 * Runs a timed world event on the server, with one static tick counter shared by every method.
 * startEclipse sets the counter, pins the given level's time to 18000 and sends each player there
 * chat warnings, two client horror packets and two sounds. onServerTick counts the timer down and
 * acts on the overworld only: it re-pins time every 40 ticks, and every 120 ticks it plays a
 * heartbeat at each player with a 40% chance per player of spawning an intruder. endEclipse zeroes
 * the counter, which stops the tick work at once.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "the_deleted")
public class EclipseManager {

    /**
     * A positive value means the event is running. A second startEclipse call replaces the
     * remaining time rather than adding to it.
     */
    private static int eclipseTicksRemaining = 0;
    private static final Random RANDOM = new Random();

    public static boolean isEclipseActive() {
        return eclipseTicksRemaining > 0;
    }

    /**
     * Only the passed level gets the time change and the warnings, while the tick handler works on
     * the overworld alone. A zero or negative duration leaves the event inactive, yet the
     * messages, packets and sounds still go out.
     */
    public static void startEclipse(ServerLevel level, int durationTicks) {
        eclipseTicksRemaining = durationTicks;
        
        // 1. Force Eclipse (Freeze time at night):
        level.m_8615_(18000L);
        level.m_8606_(durationTicks, 0, false, false);
        
        // 2. Warn and scare every player:
        for (ServerPlayer player : level.m_6907_()) {
            player.m_213846_(Component.m_237113_("§4§l[ANOMALY ECLIPSE] §cThe sky hemorrhages static. The deleted are walking."));
            player.m_213846_(Component.m_237113_("§8[WARNING] §7Look up at the moon. Something is wrong with it."));
            
            // Send client-side horror events
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
            
            // Play scary ambient sounds
            level.m_5594_(null, player.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.AMBIENT, 2.0f, 0.5f);
            level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_WHISPER_DONT_LOOK.get(), SoundSource.AMBIENT, 2.0f, 0.7f);
        }
    }

    public static void endEclipse() {
        eclipseTicksRemaining = 0;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The counter drops before the modulo checks, so with a duration of 120 the first
        // heartbeat round fires when it reaches 0, on the last tick.
        if (event.phase != TickEvent.Phase.END || eclipseTicksRemaining <= 0) return;

        eclipseTicksRemaining--;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return;
        
        // Force time to remain at midnight/eclipse (sky stays static)
        if (eclipseTicksRemaining % 40 == 0) {
            overworld.m_8615_(18000L);
        }
        
        // Intense heartbeat & ambient scares
        if (eclipseTicksRemaining % 120 == 0) {
            for (ServerPlayer player : overworld.m_6907_()) {
                // Play heartbeats
                overworld.m_5594_(null, player.m_20183_(), ModSounds.HEARTBEAT_FAST.get(), SoundSource.AMBIENT, 1.2f, 1.0f);
                
                // Occasionally spawn a Deleted Intruder nearby
                if (RANDOM.nextFloat() < 0.4f) {
                    // Try to spawn a Deleted Intruder slightly offscreen
                    double angle = RANDOM.nextDouble() * Math.PI * 2;
                    // The angle and distance place each attempt on a ring 20 to 30 blocks out; for
                    // angle 0 and a roll of 0.5 the point is 25 blocks along +X.
                    double dist = 20.0 + RANDOM.nextDouble() * 10.0;
                    // The (int) cast truncates toward zero, so -12.7 becomes -12.
                    int sx = (int) (player.m_20185_() + Math.cos(angle) * dist);
                    int sz = (int) (player.m_20189_() + Math.sin(angle) * dist);
                    int sy = overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sx, sz) + 1;
                    
                    BlockPos pos = new BlockPos(sx, sy, sz);
                    if (overworld.m_46859_(pos)) {
                        ModEntities.INTRUDER.get().m_262496_(overworld, pos, MobSpawnType.EVENT);
                    }
                }
            }
        }
    }
}
