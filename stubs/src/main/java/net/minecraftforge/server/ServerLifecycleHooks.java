// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks, written from this mod's calls.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    // Set by the launcher when the server starts, and back to null when it stops.
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
