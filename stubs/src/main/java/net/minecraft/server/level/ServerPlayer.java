// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer, written from this mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    // What was sent to players; there is no connection, the host prints and clears these.
    public static final List<SentMessage> SENT_MESSAGES = new ArrayList<>();
    public static final List<SentSound> SENT_SOUNDS = new ArrayList<>();

    public final MinecraftServer f_8924_;
    final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    @Nullable private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    @Override
    public MinecraftServer m_20194_() { return f_8924_; }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public Set<ServerBossEvent> bossEvents() { return bossEvents; }

    @Nullable
    public BlockPos m_8961_() { return respawnPosition; }

    public void setRespawnPosition(@Nullable BlockPos pos) { this.respawnPosition = pos; }

    @Override
    public void m_213846_(Component message) {
        SENT_MESSAGES.add(new SentMessage(this, message, false));
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        SENT_MESSAGES.add(new SentMessage(this, message, actionBar));
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        SENT_SOUNDS.add(new SentSound(this, sound, source, m_20185_(), m_20186_(), m_20189_(), volume, pitch));
    }

    // Moves the player to the position, into the other level first when it differs.
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_284548_().removePlayer(this);
            setLevel(level);
            level.addPlayer(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    public record SentMessage(ServerPlayer player, Component message, boolean actionBar) {}

    public record SentSound(ServerPlayer player, SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}
}
