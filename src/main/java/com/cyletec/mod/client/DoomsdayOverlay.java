/*
 * Draws the doomsday countdown at the top-left of the HUD on a translucent black box. Once
 * corrupted, it shows a flickering "SIGNAL LOST" instead. Nothing is drawn without a player or
 * level, when option f_92062_ is set, after the core is destroyed, or while no countdown is
 * synced.
 */
package com.cyletec.mod.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

@OnlyIn(Dist.CLIENT)
public class DoomsdayOverlay {

    public static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, width, height) -> {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;
        if (DoomsdayClientState.isCoreDestroyed()) return;

        long ticks = DoomsdayClientState.getRemainingTicks();
        // A negative value means no countdown has been synced.
        if (ticks < 0) return;

        String text;
        if (DoomsdayClientState.isCorrupted()) {
            // The text switches every 8 ticks between the plain version and a version that
            // scrambles two letters with the §k code.
            text = (mc.f_91073_.m_46467_() / 8 % 2 == 0)
                    ? "\u00A74\u00A7lSIGNAL LOST"
                    : "\u00A74\u00A7lS\u00A7kI\u00A74\u00A7lGNAL L\u00A7kO\u00A74\u00A7lST";
        } else {
            // At 20 ticks per second, 2450 ticks is 122 seconds, shown as 02:02 in gray; below
            // 2400 ticks (two minutes), the line turns bold red.
            long totalSeconds = ticks / 20;
            long minutes = totalSeconds / 60;
            long seconds = totalSeconds % 60;
            String mmss = String.format("%02d:%02d", minutes, seconds);
            text = (ticks < 2400)
                    ? "\u00A7c\u00A7lSIGNAL LOST IN " + mmss
                    : "\u00A77SIGNAL LOST IN \u00A7f" + mmss;
        }

        int x = 6;
        int y = 6;

        int textWidth = mc.f_91062_.m_92895_(text);
        // The box has 2 units of padding on the left, right and top and ends 11 units below y;
        // 0x60 alpha keeps it translucent.
        graphics.m_280509_(x - 2, y - 2, x + textWidth + 2, y + 11, 0x60000000);
        graphics.m_280056_(mc.f_91062_, text, x, y, 0xFFFFFFFF, false);
    };
}
