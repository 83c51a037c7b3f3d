// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack, written from this mod's calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    private final MinecraftServer server;
    // Where feedback and failure messages go (for a player: its system chat).
    private final Consumer<Component> sink;

    /**
     * Position and level are dropped here; Minecraft's class keeps both.
     */
    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel,
                              MinecraftServer server, Consumer<Component> sink) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.server = server;
        this.sink = sink;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    // Single player: the broadcast-to-operators flag has no one else to reach, so it is ignored.
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        sink.accept(message.get());
    }

    public void m_81352_(Component message) {
        sink.accept(message);
    }
}
