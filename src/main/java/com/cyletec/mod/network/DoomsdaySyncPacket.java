/*
 * Carries the doomsday countdown and the core-destroyed flag, and handle passes both to
 * DoomsdayClientState.sync. The buffer constructor reads the int and then the boolean, in the
 * order toBytes writes them.
 */
package com.cyletec.mod.network;

import com.cyletec.mod.client.DoomsdayClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class DoomsdaySyncPacket {
    private final int remainingTicks;
    private final boolean coreDestroyed;

    public DoomsdaySyncPacket(int remainingTicks, boolean coreDestroyed) {
        this.remainingTicks = remainingTicks;
        this.coreDestroyed = coreDestroyed;
    }

    public DoomsdaySyncPacket(FriendlyByteBuf buf) {
        this.remainingTicks = buf.readInt();
        this.coreDestroyed = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(remainingTicks);
        buf.writeBoolean(coreDestroyed);
    }

    /**
     * DistExecutor runs the state update only on the client, so a dedicated server never touches
     * the client class.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> DoomsdayClientState.sync(remainingTicks, coreDestroyed)));
        ctx.get().setPacketHandled(true);
    }
}
