// Stand-in for Forge's net.minecraftforge.network.NetworkEvent, written from this mod's calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public abstract class NetworkEvent extends Event {

    // What a message handler knows about the delivery: its direction and, server-bound, its sender.
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        // The sending player for server-bound messages, null on the client.
        public ServerPlayer getSender() {
            return sender;
        }

        // Packets are handled on the game's one main thread already, so the work runs right away.
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * The flag is ignored here; Forge keeps it.
         */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
