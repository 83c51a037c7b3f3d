/*
 * Keeps one world-saved countdown, held in the overworld's data storage, that drops by one each
 * server tick until it reaches zero or the core is destroyed, and pushes its state to clients. get
 * loads or creates the single instance under a fixed name, and load and m_7176_ read and write its
 * two fields. The tick handler counts down, announces zero once, and broadcasts every 20 ticks,
 * while login sends the current state to the joining player. Once coreDestroyed is set, addTime,
 * setTime and the tick stop changing the count.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.DoomsdaySyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "the_deleted")
public class DoomsdayClock extends SavedData {

    public static final int DEFAULT_TICKS = 24000; // 20 minutes
    public static final int TIME_PER_FRAGMENT_TICKS = 1200; // 1 minute per fragment

    private static final String DATA_NAME = "the_deleted_doomsday";

    private int remainingTicks = DEFAULT_TICKS;
    private boolean coreDestroyed = false;

    /**
     * Always reads from the overworld's storage, so every dimension shares one clock; with nothing
     * saved, the no-arg constructor starts it at DEFAULT_TICKS.
     */
    public static DoomsdayClock get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(DoomsdayClock::load, DoomsdayClock::new, DATA_NAME);
    }

    private static DoomsdayClock load(CompoundTag tag) {
        DoomsdayClock clock = new DoomsdayClock();
        clock.remainingTicks = tag.m_128451_("remaining");
        clock.coreDestroyed = tag.m_128471_("coreDestroyed");
        return clock;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("remaining", remainingTicks);
        tag.m_128379_("coreDestroyed", coreDestroyed);
        return tag;
    }

    // ── Public API ──────────────────────────────────────────────────

    public boolean isCorrupted() { return !coreDestroyed && remainingTicks <= 0; }
    public boolean isCoreDestroyed() { return coreDestroyed; }
    public int getRemainingTicks() { return remainingTicks; }

    public void addTime(int ticks) {
        if (coreDestroyed) return;
        // A negative count is raised to 0 before adding, so -50 plus TIME_PER_FRAGMENT_TICKS
        // (1200) gives 1200, not 1150.
        this.remainingTicks = Math.max(0, remainingTicks) + ticks;
        m_77762_();
    }

    public void setTime(int ticks) {
        if (coreDestroyed) return;
        this.remainingTicks = Math.max(0, ticks);
        m_77762_();
    }

    /** Stops the clock for good and notifies all players. */
    public static void onCoreDestroyed(MinecraftServer server) {
        DoomsdayClock clock = get(server);
        // Repeat calls return here, so the victory message and sync go out only once.
        if (clock.coreDestroyed) return;
        clock.coreDestroyed = true;
        clock.m_77762_();
        // Broadcast mesaj victorie
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            player.m_213846_(Component.m_237113_(
                    "§a§l[SIGNAL RESTORED] §fThe countdown has stopped. Reality holds... for now."));
        }
        syncAll(server);
    }

    public static void syncAll(MinecraftServer server) {
        DoomsdayClock clock = get(server);
        DeletedNetwork.CHANNEL.send(
                PacketDistributor.ALL.noArg(),
                new DoomsdaySyncPacket(clock.remainingTicks, clock.coreDestroyed));
    }

    // ── Tick (every server tick, decrement only if not destroyed) ──

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in both START and END phases; keeping only END counts each tick
        // once.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        DoomsdayClock clock = get(server);

        if (clock.coreDestroyed) return; // Freeze the clock

        // Counting stops at 0, so the SIGNAL LOST message is sent only on the step from 1 to 0.
        if (clock.remainingTicks > 0) {
            clock.remainingTicks--;
            if (clock.remainingTicks == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    player.m_213846_(Component.m_237113_(
                            "§4§l[SIGNAL LOST] §cReality is coming apart."));
                }
            }
            clock.m_77762_();
        }

        // Sync every second
        if (--syncCooldown <= 0) {
            syncCooldown = 20;
            syncAll(server);
        }
    }

    /**
     * Static and not saved, so it restarts at 0 with each server start.
     */
    private static int syncCooldown = 0;

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Gives a joining client the state now rather than up to a second later at the next
        // periodic sync.
        if (event.getEntity() instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server == null) return;
            DoomsdayClock clock = get(server);
            DeletedNetwork.sendToPlayer(player,
                    new DoomsdaySyncPacket(clock.remainingTicks, clock.coreDestroyed));
        }
    }
}
