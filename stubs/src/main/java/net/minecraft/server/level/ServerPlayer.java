// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer, written from this mod's calls.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    @Nullable private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public MinecraftServer m_20194_() { return f_8924_; }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public Set<ServerBossEvent> bossEvents() { return bossEvents; }

    @Nullable
    public BlockPos m_8961_() { return respawnPosition; }

    public ResourceKey<Level> m_8963_() { return respawnDimension; }

    // Host: the player lies down at the position, which becomes their respawn position in this dimension (sleep
    // itself passes no time in the stand-in).
    public void startSleeping(BlockPos pos) {
        respawnPosition = pos;
        respawnDimension = m_9236_().m_46472_();
    }

    public int getPermissionLevel() { return permissionLevel; }

    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    // Single player: what reaches this player is printed on the console (no connection).
    @Override
    public void m_213846_(Component message) {
        Main.print("[CHAT] " + message.getString());
    }

    public void m_5661_(Component message, boolean actionBar) {
        Main.print((actionBar ? "[ACTIONBAR] " : "[CHAT] ") + message.getString());
    }

    /**
     * Source, volume and pitch are ignored here; Minecraft sends all three to this player's
     * client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        hear(sound, m_20185_(), m_20186_(), m_20189_());
    }

    public void hear(SoundEvent sound, double x, double y, double z) {
        Main.sound(sound, x, y, z);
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
}
