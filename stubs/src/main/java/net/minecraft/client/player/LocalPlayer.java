// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer, written from this mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

// The client's copy of the player, mirroring the server's.
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
