package com.cyletec.mod.util;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Intercepts overworld sleep and sometimes replaces it with a forced trip to the Fractured Meadow.
 */
@Mod.EventBusSubscriber(modid = "the_deleted")
public class NightmareSleepHandler {

    private static final Random RANDOM = new Random();
    /** Nightmare teleports, by the server tick they are due on. */
    private static final Map<Runnable, Integer> PENDING_DREAMS = new LinkedHashMap<>();

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        // Client-side events are ignored, so effects and teleports run only on the server.
        if (player.m_9236_().f_46443_) return;

        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Only beds in the overworld can trigger this.
        if (!serverPlayer.m_9236_().m_46472_().equals(Level.f_46428_)) return;

        // Conditions for anomalous nightmare:
        // 1. High Paranoia
        // 2. Has an old photograph
        // 3. Low random chance (15% chance on sleep)
        boolean hasPhoto = serverPlayer.m_150109_().m_36063_(ModItems.OLD_PHOTOGRAPH.get().m_7968_());
        int paranoia = DeletedDirector.getParanoia(serverPlayer.m_20148_());
        
        // Any single condition is enough: carrying the photograph, paranoia above 25, or a 15%
        // roll on each sleep attempt.
        boolean triggerSleepAnomaly = hasPhoto || paranoia > 25 || RANDOM.nextFloat() < 0.15f;

        if (triggerSleepAnomaly) {
            // Cancel normal sleep
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            
            // The sleep is refused with OTHER_PROBLEM, so the player stays awake while the effects
            // and the delayed teleport play out.
            serverPlayer.m_213846_(Component.m_237113_("§8[SLEEP] §4Your mind slips into an erased memory sector..."));
            
            // Apply blindness and nausea
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 140, 0, false, false));
            // Nausea, at 160 ticks, outlasts blindness, at 140 ticks, by one second.
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 0, false, false));
            
            serverPlayer.m_284548_().m_5594_(null, serverPlayer.m_20183_(), ModSounds.AMBIENT_WHISPER.get(), SoundSource.PLAYERS, 1.5f, 0.6f);
            
            // Trigger horror event client-side
            DeletedNetwork.sendToPlayer(serverPlayer, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_NIGHTMARE_SEQUENCE));

            // Wait briefly and teleport to Fractured Meadow
            serverPlayer.m_20194_().execute(() -> {
                // Due 100 ticks ahead, about five seconds, which is after the 100-tick delay
                // has mostly covered the blindness. onServerTick runs it then: the server's own
                // queue would run a TickTask as soon as it has spare time, whatever its tick.
                PENDING_DREAMS.put(() -> {
                    // Fixed target at 0, 65, 0 in the meadow, no matter where the player slept.
                    TeleportHelper.teleportPlayerToDimension(
                        serverPlayer, 
                        ModDimensions.FRACTURED_MEADOW_LEVEL, 
                        new BlockPos(0, 65, 0)
                    );

                    // Write a meadow clue for this player
                    DeletedClueManager.writeMeadowClue(serverPlayer.m_7755_().getString());
                }, serverPlayer.m_20194_().m_129921_() + 100);
            });
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (event.phase != TickEvent.Phase.END || server == null) return;
        Iterator<Map.Entry<Runnable, Integer>> it = PENDING_DREAMS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Runnable, Integer> dream = it.next();
            if (dream.getValue() <= server.m_129921_()) {
                it.remove();
                dream.getKey().run();
            }
        }
    }
}
