/*
 * Adds client-side visual and audio effects while DoomsdayClientState reports corruption. Each
 * unpaused client tick advances that state's countdown, reacts when the corrupted flag flips, and
 * then either advances a flash timer and plays sound bursts or resets the timer. The render
 * handlers read the same flag and draw their effects independently: a magenta and black
 * checkerboard over the sky, checker strips on the HUD, and a full-screen checker while the flash
 * is active. They also hide living entities on some ticks. flashTicks is the only state passed
 * from tick code to render code.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_deleted", value = Dist.CLIENT)
public class CorruptionEffects {
    /**
     * One generator shared by flash timing, sound choice, burst size, volume and pitch.
     */
    private static final Random RANDOM = new Random();

    /**
     * Remaining ticks of the full-screen checker flash; onRenderGui draws it whenever this is
     * above zero.
     */
    private static int flashTicks = 0;
    /**
     * Ticks left until the next flash starts; it counts down only while no flash is running.
     */
    private static int nextFlashIn = 200;
    /**
     * Both cooldowns start at 0, so the first corrupted tick plays static and a burst at once;
     * they are left alone while not corrupted.
     */
    private static int soundCooldown = 0;
    private static int staticCooldown = 0;

    /**
     * Built on the first cacophony() call and reused after that.
     */
    private static SoundEvent[] cacophonyCache;
    /**
     * Last seen corruption value, so detectCorruptionFlip acts only on a change.
     */
    private static boolean lastCorrupted = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; handling END only keeps every countdown
        // at one step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Returns before the countdown ticks when m_91104_ reports true, so neither the countdown
        // nor any effect advances then.
        if (mc.m_91104_()) return;

        // The countdown ticks before flip detection, so a switch to corrupted on this tick is
        // handled on this same tick.
        DoomsdayClientState.clientTick();
        detectCorruptionFlip(mc);

        // Needs both a player and a level; otherwise the flash timer is reset so the next
        // corrupted period starts from a fresh 200-tick wait.
        if (DoomsdayClientState.isCorrupted() && mc.f_91074_ != null && mc.f_91073_ != null) {
            tickFlashCycle();
            tickSoundCacophony(mc);
        } else {
            flashTicks = 0;
            nextFlashIn = 200;
        }
    }

    private static void detectCorruptionFlip(Minecraft mc) {
        boolean corrupted = DoomsdayClientState.isCorrupted();
        // Fires once per change in either direction, on and off.
        if (corrupted == lastCorrupted) return;
        lastCorrupted = corrupted;
        // lastCorrupted is already updated, so a flip with no level loaded is not retried later.
        if (mc.f_91073_ != null) {
            mc.f_91060_.m_109818_();
        }
    }

    private static void tickFlashCycle() {
        if (flashTicks > 0) {
            flashTicks--;
        } else if (--nextFlashIn <= 0) {
            flashTicks = 8 + RANDOM.nextInt(9);
            nextFlashIn = 140 + RANDOM.nextInt(180);
        }
    }

    private static void tickSoundCacophony(Minecraft mc) {
        // Static repeats every 38 ticks with fixed values 0.65 and 0.4.
        if (--staticCooldown <= 0) {
            staticCooldown = 38;
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.TV_STATIC.get(), 0.65F, 0.4F));
        }
        if (--soundCooldown <= 0) {
            // A new burst comes every 3 to 8 ticks and plays 1 to 3 sounds, with the two random
            // floats ranging from 0.3 to 1.9 and from 0.35 to 0.9.
            soundCooldown = 3 + RANDOM.nextInt(6);
            SoundEvent[] sounds = cacophony();
            int burst = 1 + RANDOM.nextInt(3);
            for (int i = 0; i < burst; i++) {
                // Sounds are drawn with replacement, so a burst may repeat one sound.
                SoundEvent sound = sounds[RANDOM.nextInt(sounds.length)];
                mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                        sound,
                        0.3F + RANDOM.nextFloat() * 1.6F,
                        0.35F + RANDOM.nextFloat() * 0.55F));
            }
        }
    }

    private static SoundEvent[] cacophony() {
        // The ModSounds suppliers are called only on first use; later calls return the same array.
        if (cacophonyCache == null) {
            cacophonyCache = new SoundEvent[]{
                    se(SoundEvents.f_11689_), se(SoundEvents.f_11837_),
                    se(SoundEvents.f_11850_), se(SoundEvents.f_11851_),
                    se(SoundEvents.f_11922_), se(SoundEvents.f_11921_),
                    se(SoundEvents.f_12090_), se(SoundEvents.f_11668_),
                    se(SoundEvents.f_12286_), se(SoundEvents.f_11880_),
                    se(SoundEvents.f_12228_), se(SoundEvents.f_12619_),
                    se(SoundEvents.f_11894_), se(SoundEvents.f_12598_),
                    se(SoundEvents.f_12018_), se(SoundEvents.f_11983_),
                    se(SoundEvents.f_11699_), se(SoundEvents.f_11749_),
                    ModSounds.TV_STATIC.get(), ModSounds.GLITCH_STATIC.get(), ModSounds.STARER_SCREAM.get(),
                    ModSounds.AMBIENT_WHISPER.get(), ModSounds.VOICE_WHISPER_HE_SEES.get(),
                    ModSounds.VOICE_CHILD_COUNT.get(), ModSounds.ARCHITECT_ROAR.get(),
                    ModSounds.INTRUDER_RUSH.get(), ModSounds.CRAWLER_SCUTTLE.get(),
                    ModSounds.HOLLOWED_GROAN.get(), ModSounds.BACKROOMS_ECHOING_ALARM.get(),
                    ModSounds.HEARTBEAT_FAST.get()
            };
        }
        return cacophonyCache;
    }

    /**
     * Each overload returns a plain SoundEvent, so the array can mix SoundEvent constants with
     * Holder.Reference constants.
     */
    private static SoundEvent se(SoundEvent sound) {
        return sound;
    }

    private static SoundEvent se(Holder.Reference<SoundEvent> ref) {
        // Unwraps the holder so it fits in the SoundEvent array.
        return ref.m_203334_();
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires for every stage. Drawing only at AFTER_SKY puts the checkerboard in
        // place of the sky, and later world geometry draws over it.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
        if (!DoomsdayClientState.isCorrupted()) return;
        drawSkyCheckerboard();
    }

    private static void drawSkyCheckerboard() {
        Window window = Minecraft.m_91087_().m_91268_();
        float w = window.m_85441_();
        float h = window.m_85442_();

        RenderSystem.backupProjectionMatrix();
        // The orthographic projection maps (0,0) to the top-left and (w,h) to the bottom-right, so
        // quads use screen units; the backup is restored at the end.
        RenderSystem.setProjectionMatrix(
                new Matrix4f().setOrtho(0, w, h, 0, -1000f, 1000f),
                VertexSorting.f_276633_);

        // With no depth test and no depth writes, the checkerboard leaves the depth buffer as it
        // was for later stages.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Tiles are 64 units. A partial last column is drawn past the edge: w=1000 gives 16
        // columns, and the last one spans 960 to 1024.
        int tile = 64;
        for (int x = 0; x < w; x += tile) {
            for (int y = 0; y < h; y += tile) {
                // Column plus row parity alternates the colors, which are 0xRRGGBB; quad supplies
                // full alpha.
                int color = ((x / tile + y / tile) & 1) == 0 ? 0xF800F8 : 0x000000;
                quad(buffer, x, y, x + tile, y + tile, color);
            }
        }

        tesselator.m_85914_();
        // Culling, depth writes and depth test are turned back on, and the projection is restored
        // from the backup.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.restoreProjectionMatrix();
    }

    private static void quad(BufferBuilder buffer, float x0, float y0, float x1, float y1, int rgb) {
        // Unpacks 0xRRGGBB into 0 to 1 floats; 0xF800F8 gives r = b = 248/255 ≈ 0.973 and g = 0.
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;
        // Vertices run bottom-left, bottom-right, top-right, top-left; with culling disabled,
        // winding order cannot hide the quad.
        buffer.m_5483_(x0, y1, 0).m_85950_(r, g, b, 1.0F).m_5752_();
        buffer.m_5483_(x1, y1, 0).m_85950_(r, g, b, 1.0F).m_5752_();
        buffer.m_5483_(x1, y0, 0).m_85950_(r, g, b, 1.0F).m_5752_();
        buffer.m_5483_(x0, y0, 0).m_85950_(r, g, b, 1.0F).m_5752_();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!DoomsdayClientState.isCorrupted()) return;
        GuiGraphics graphics = event.getGuiGraphics();
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        // Covers a 182 by 22 strip at the bottom centre with 11-unit tiles: 17 columns, the last
        // clipped to 6 wide, and 2 rows.
        drawGuiChecker(graphics, w / 2 - 91, h - 22, w / 2 + 91, h, 11);
        // These four calls draw 5-unit borders along the top, bottom, left and right edges.
        drawGuiChecker(graphics, 0, 0, w, 5, 0x05);
        drawGuiChecker(graphics, 0, h - 5, w, h, 0x05);
        drawGuiChecker(graphics, 0, 0, 5, h, 0x05);
        drawGuiChecker(graphics, w - 5, 0, w, h, 0x05);
        // Drawn last, with 32-unit tiles, so the flash covers everything drawn above.
        if (flashTicks > 0) drawGuiChecker(graphics, 0, 0, w, h, 0x20);
    }

    private static void drawGuiChecker(GuiGraphics graphics, int x0, int y0, int x1, int y1, int tile) {
        for (int x = x0; x < x1; x += tile) {
            for (int y = y0; y < y1; y += tile) {
                // Parity is taken relative to the rectangle's corner, so every rectangle starts
                // with magenta at its top-left; both colors are fully opaque ARGB.
                int color = (((x - x0) / tile + (y - y0) / tile) & 1) == 0 ? 0xFFF800F8 : 0xFF000000;
                // Math.min clips the last row and column to the rectangle's edge.
                graphics.m_280509_(x, y, Math.min(x + tile, x1), Math.min(y + tile, y1), color);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        if (!DoomsdayClientState.isCorrupted()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // Sums the entity id and the level's m_46467_ value, mod 9. Remainders 0 to 3 cancel the
        // render, so an entity is hidden 4 ticks in every 9, with phases offset by id.
        if ((event.getEntity().m_19879_() + mc.f_91073_.m_46467_()) % 9 < 4) {
            event.setCanceled(true);
        }
    }
}
