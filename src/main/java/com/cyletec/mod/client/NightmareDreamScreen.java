/*
 * A short screen that closes itself after 75 ticks without pausing the game. On init, it plays a
 * whisper if a player exists. Each frame draws black, then text that fades in, a second line,
 * flickering red eyes within a tick window, and faint random scanlines, all using elapsedTicks as
 * the clock.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NightmareDreamScreen extends Screen {
    /**
     * Incremented each screen tick; it drives both the closing and every timed element.
     */
    private int elapsedTicks = 0;
    private final int maxTicks = 75; // 3.75 seconds

    private static final Random RANDOM = new Random();

    public NightmareDreamScreen() {
        super(Component.m_237113_("NIGHTMARE_DESYNC"));
    }

    @Override
    public boolean m_7043_() {
        return false; // Does not pause the game
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        if (Minecraft.m_91087_().f_91074_ != null) {
            // The sound is skipped when there is no player.
            Minecraft.m_91087_().f_91074_.m_5496_(ModSounds.VOICE_WHISPER_STAY.get(), 2.0F, 0.8F);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.elapsedTicks++;
        // The screen closes on the tick that elapsedTicks reaches 75.
        if (this.elapsedTicks >= maxTicks) {
            this.m_7379_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Solid opaque void
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Blending lets the faded text alpha and the translucent scanlines show over the black
        // fill.
        RenderSystem.enableBlend();

        // Fading-in text
        if (elapsedTicks > 10) {
            // Alpha rises by 8 per tick from tick 11: 8 at tick 11, and capped at 255 from tick
            // 42, where (42-10)*8 = 256.
            int alpha = Math.min(255, (elapsedTicks - 10) * 8);
            // The alpha goes in the top byte over the fixed RGB 0xDD2222.
            int textColor = (alpha << 24) | 0xDD2222;
            graphics.m_280137_(this.f_96547_, "§4§lYOU CANNOT WAKE UP.", cx, cy - 25, textColor);
        }

        if (elapsedTicks > 30) {
            // Appears at full opacity from tick 31 onward.
            graphics.m_280137_(this.f_96547_, "§8Sector 001 is taking your place.", cx, cy, 0xFFAAAAAA);
        }

        // Flickering eyes
        if (elapsedTicks >= 38 && elapsedTicks <= 65) {
            // Remainders 0 to 3 show the eyes, so they appear 4 ticks in every 6, between ticks 38
            // and 65 inclusive.
            boolean eyeFlicker = (elapsedTicks % 6) < 4;
            if (eyeFlicker) {
                int eyeY = cy - 55;
                // Eyes
                graphics.m_280509_(cx - 18, eyeY, cx - 12, eyeY + 4, 0xFFFF0000);
                graphics.m_280509_(cx + 12, eyeY, cx + 18, eyeY + 4, 0xFFFF0000);
                // Pupils
                graphics.m_280509_(cx - 16, eyeY + 1, cx - 14, eyeY + 3, 0xFFFFFFFF);
                graphics.m_280509_(cx + 14, eyeY + 1, cx + 16, eyeY + 3, 0xFFFFFFFF);
            }
        }

        // Random horizontal scanlines
        for (int i = 0; i < 8; i++) {
            // Eight new rows are chosen on every frame, so the lines jump each render; nextInt
            // needs a screen height above zero.
            int sy = RANDOM.nextInt(this.f_96544_);
            graphics.m_280509_(0, sy, this.f_96543_, sy + 2, 0x22FFFFFF);
        }

        RenderSystem.disableBlend();
    }
}
