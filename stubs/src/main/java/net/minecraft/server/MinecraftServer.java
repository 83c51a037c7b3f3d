// Stand-in for Minecraft's net.minecraft.server.MinecraftServer, written from this mod's calls.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

// The levels by dimension key, the players and the tick count.
public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Collection<ServerLevel> m_129785_() {
        return levels.values();
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129921_() {
        return tickCount;
    }

    // Everything runs on the one server thread, so work handed over runs straight away.
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    // Host: counts one tick.
    public void advanceTick() {
        tickCount++;
    }
}
