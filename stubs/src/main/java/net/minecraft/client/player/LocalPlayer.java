// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer, written from this mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

// The client's copy of the player, mirroring the server's.
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.m_7755_().getString());
    }

    // Takes the server player's position, rotation, health, effects, cooldowns and inventory (as copies).
    public void mirror(ServerPlayer server) {
        m_7678_(server.m_20185_(), server.m_20186_(), server.m_20189_(), server.m_146908_(), server.m_146909_());
        m_20256_(server.m_20184_());
        m_21153_(server.m_21223_());
        m_21220_().clear();
        for (MobEffectInstance effect : server.m_21220_()) {
            m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
        }
        m_36335_().copyFrom(server.m_36335_());
        m_150109_().f_35977_ = server.m_150109_().f_35977_;
        for (int slot = 0; slot < server.m_150109_().m_6643_(); slot++) {
            m_150109_().m_6836_(slot, server.m_150109_().m_8020_(slot).m_41777_());
        }
    }

    @Override
    public void m_213846_(Component message) {
        // Printed to the console here; the game adds the message to the chat window.
        Main.print("[CHAT] " + message.getString());
    }
}
