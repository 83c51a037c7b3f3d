/*
 * A fake crash screen that fills the view with dark blue and shows fixed lines of text. A tick
 * counter drives a progress percentage and a blinking prompt. Pressing ESC or ENTER plays a glitch
 * sound when a player exists and closes the screen.
 */
package com.cyletec.mod.client;

import com.cyletec.mod.util.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FakeCrashScreen extends Screen {
    /**
     * Incremented once per screen tick; the render method reads it for the percentage and the
     * blink.
     */
    private int tickCount = 0;

    public FakeCrashScreen() {
        super(Component.m_237113_("FATAL_MEMORY_CORRUPTION"));
    }

    @Override
    public boolean m_6913_() {
        return true;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.tickCount++;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // An opaque fill goes first, so nothing behind the screen shows through the text.
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000055);
        
        int centerX = this.f_96543_ / 2;
        int y = 40;
        graphics.m_280137_(this.f_96547_, "§c§l*** FATAL SYSTEM ANOMALY ***", centerX, y, 0xFFFFFFFF);
        y += 24;
        graphics.m_280488_(this.f_96547_, "§fSTOP: 0x000000DE (0x00000001, 0x00000002, 0x00000003, 0x00000004)", 40, y, 0xFFFFFFFF);
        y += 14;
        graphics.m_280488_(this.f_96547_, "§eA fatal corruption was triggered by sector: THE_DELETED", 40, y, 0xFFFFFFFF);
        y += 20;
        graphics.m_280488_(this.f_96547_, "§7Identified entities in memory dump:", 40, y, 0xFFAAAAAA);
        y += 12;
        graphics.m_280488_(this.f_96547_, "§8 - Watcher.class (status: FROZEN_GAZE)", 50, y, 0xFF888888);
        y += 12;
        graphics.m_280488_(this.f_96547_, "§8 - Starer.class (status: ENRAGED_PULSE)", 50, y, 0xFF888888);
        y += 12;
        graphics.m_280488_(this.f_96547_, "§8 - Hollowed.class (status: PERSISTENT)", 50, y, 0xFF888888);
        y += 24;

        // Climbs 2% per tick and is capped at 100, so it reads 100% from tick 50 onward.
        int percent = Math.min(100, this.tickCount * 2);
        graphics.m_280488_(this.f_96547_, "§bCollecting corrupted world sectors: " + percent + "% complete", 40, y, 0xFF55FFFF);
        y += 30;

        // The prompt shows for 10 ticks, then hides for 10.
        if (this.tickCount / 10 % 2 == 0) {
            graphics.m_280137_(this.f_96547_, "§a[ Press ESC or ENTER to restart session ]", centerX, this.f_96544_ - 50, 0xFF55FF55);
        }

        // The superclass draws after the custom content, so its widgets appear on top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // GLFW key codes: 256 is Escape and 257 is Enter. Returning true consumes the key.
        if (keyCode == 256 || keyCode == 257) {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.m_5496_(ModSounds.GLITCH_STATIC.get(), 1.0F, 1.0F);
            }
            this.m_7379_();
            return true;
        }
        // Every other key goes to the normal Screen handling.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
