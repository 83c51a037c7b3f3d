package com.cyletec.mod.network;

import com.cyletec.mod.TheDeletedMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Every packet is registered here with a fixed index, so client
 * and server agree on which class each index means.
 */
public class DeletedNetwork {
    /**
     * Both sides must run the same version; change it whenever a packet's byte layout changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both predicates need an exact string match, so a side that reports any other version is
     * refused on this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(TheDeletedMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Called once from common setup. Each packet is written with its toBytes and read back with
     * its FriendlyByteBuf constructor, so the two must stay in the same field order.
     */
    public static void register() {
        // The indices are part of the wire format. Renumbering or reordering these calls breaks
        // traffic between builds that differ, unless PROTOCOL_VERSION changes too.
        CHANNEL.registerMessage(0, TriggerHorrorEventPacket.class,
                TriggerHorrorEventPacket::toBytes, TriggerHorrorEventPacket::new, TriggerHorrorEventPacket::handle);
        CHANNEL.registerMessage(1, DoomsdaySyncPacket.class,
                DoomsdaySyncPacket::toBytes, DoomsdaySyncPacket::new, DoomsdaySyncPacket::handle);
        CHANNEL.registerMessage(2, BypassActionPacket.class,
                BypassActionPacket::toBytes, BypassActionPacket::new, BypassActionPacket::handle);
        CHANNEL.registerMessage(3, ClippyTradePacket.class,
                ClippyTradePacket::toBytes, ClippyTradePacket::new, ClippyTradePacket::handle);
    }

    /**
     * Sends a server-to-client packet to that one player only.
     */
    public static <MSG> void sendToPlayer(ServerPlayer player, MSG message) {
        // The distributor is given only this player, so no other client receives the message.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
