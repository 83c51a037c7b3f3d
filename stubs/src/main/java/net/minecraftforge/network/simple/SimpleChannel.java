// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel, written from this mod's calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // Set by the launcher: takes each client-bound delivery with its target player and runs it on
    // that player's client, or drops it when the player has none. Until then nothing is delivered.
    public static BiConsumer<ServerPlayer, Runnable> clientDelivery = (player, delivery) -> { };
    // Set by the launcher: the server copy of the local player, the sender of server-bound messages.
    public static Supplier<ServerPlayer> localServerPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new ConcurrentHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        Message<MSG> message = new Message<>(index, encoder, decoder, handler);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    /**
     * Each delivery is handled through clientDelivery within this call; Forge sends over each
     * player's connection.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayer player : target.getPlayers()) {
            FriendlyByteBuf buf = encode(message);
            clientDelivery.accept(player, () -> receive(buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null)));
        }
    }

    /**
     * Handled at once within this call, or dropped when there is no local server player; Forge
     * sends over the connection.
     */
    public <MSG> void sendToServer(MSG message) {
        FriendlyByteBuf buf = encode(message);
        ServerPlayer sender = localServerPlayer.get();
        if (sender != null) {
            receive(buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
        }
    }

    // The wire form: the message index, then the message's own encoding.
    @SuppressWarnings("unchecked")
    private <MSG> FriendlyByteBuf encode(MSG message) {
        Message<MSG> registered = (Message<MSG>) byType.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(registered.index);
        registered.encoder.accept(message, buf);
        return buf;
    }

    private void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        int index = buf.readInt();
        Message<?> registered = byIndex.get(index);
        if (registered == null) {
            throw new IllegalStateException("Unknown message index " + index + " on channel " + name);
        }
        registered.handle(buf, context);
    }

    private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            handler.accept(decoder.apply(buf), () -> context);
        }
    }
}
