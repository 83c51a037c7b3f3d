/*
 * Carries a horror event id between the two sides. On the client, handleClient opens a fake crash
 * or nightmare screen, or starts a camera shake or static glitch. On the server only
 * EVENT_CAMERA_FLASH has an effect, giving the sender a short effect. Any other id is ignored on
 * the side that does not handle it.
 */
package com.cyletec.mod.network;

import com.cyletec.mod.client.ClientEffectsHandler;
import com.cyletec.mod.client.FakeCrashScreen;
import com.cyletec.mod.client.NightmareDreamScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TriggerHorrorEventPacket {
    public static final int EVENT_FAKE_CRASH = 1;
    public static final int EVENT_CAMERA_SHAKE = 2;
    public static final int EVENT_SCREEN_GLITCH = 3;
    public static final int EVENT_NIGHTMARE_SEQUENCE = 4;
    public static final int EVENT_CAMERA_FLASH = 5;

    private final int eventType;

    public TriggerHorrorEventPacket(int eventType) {
        this.eventType = eventType;
    }

    public TriggerHorrorEventPacket(FriendlyByteBuf buf) {
        this.eventType = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(eventType);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection().getReceptionSide().isServer()) {
                ServerPlayer player = ctx.get().getSender();
                // From a client, only the flash is acted on. The effect lasts 25 ticks at
                // amplifier 0, with all three display flags false.
                if (player != null && eventType == EVENT_CAMERA_FLASH) {
                    player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19611_, 25, 0, false, false, false));
                }
            } else {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClient(eventType));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * EVENT_CAMERA_FLASH and unknown ids match no branch, so they have no effect on the client.
     */
    private static void handleClient(int eventType) {
        Minecraft mc = Minecraft.m_91087_();

        if (eventType == EVENT_FAKE_CRASH) {
            mc.m_91152_(new FakeCrashScreen());
        } else if (eventType == EVENT_CAMERA_SHAKE) {
            ClientEffectsHandler.triggerCameraShake(60);
        } else if (eventType == EVENT_SCREEN_GLITCH) {
            ClientEffectsHandler.triggerStaticGlitch(40);
        } else if (eventType == EVENT_NIGHTMARE_SEQUENCE) {
            // Open nightmare dream screen sequence
            mc.m_91152_(new NightmareDreamScreen());
        }
    }
}
