// Stand-in for Minecraft's net.minecraft.server.level.ServerBossEvent, written from this mod's calls.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /**
     * No packet is sent, unlike Minecraft; the player just lists this event.
     */
    public void m_6543_(ServerPlayer player) {
        if (players.add(player)) player.bossEvents.add(this);
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) player.bossEvents.remove(this);
    }
}
