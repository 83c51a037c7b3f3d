// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel, written from this mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

// The client's copy of a level, mirroring the server's.
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, int minY, int height) {
        super(dimension, true, minY, height);
    }
}
