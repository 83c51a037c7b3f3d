// Stand-in for Forge's net.minecraftforge.network.PacketDistributor, written from this mod's calls.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

// Picks the players a client-bound message goes to; T is the argument the target needs.
public class PacketDistributor<T> {
    /**
     * Only PLAYER and ALL exist here, while Forge offers more targets; Forge's PacketTarget also
     * sends a built packet itself rather than listing the players.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(unused -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : List.copyOf(server.m_6846_().m_11314_());
    });

    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(() -> players.apply(argument));
    }

    public PacketTarget noArg() {
        return new PacketTarget(() -> players.apply(() -> null));
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        // Resolved when the message is sent.
        public List<ServerPlayer> getPlayers() {
            return players.get();
        }
    }
}
