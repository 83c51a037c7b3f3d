/*
 * Shows a centered terminal panel with a Clippy portrait, header text, five trade buttons and a
 * Close button. Each trade button sends a ClippyTradePacket with its fixed trade id through
 * DeletedNetwork.CHANNEL. The screen itself checks no items and stays open after a click, so the
 * same trade can be sent again.
 */
package com.cyletec.mod.client;

import com.cyletec.mod.network.ClippyTradePacket;
import com.cyletec.mod.network.DeletedNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Clippy trade terminal. Opened with V. Each button sends a {@link ClippyTradePacket}
 * to the server.
 */
@OnlyIn(Dist.CLIENT)
public class ClippyTradeScreen extends Screen {
    private static final ResourceLocation CLIPPY_TEXTURE =
            new ResourceLocation("the_deleted", "textures/gui/clippy.png");

    private static final int PANEL_W = 240;
    private static final int PANEL_H = 196;

    public ClippyTradeScreen() {
        super(Component.m_237113_("Clippy Trade Terminal"));
    }

    /**
     * m_7856_ and m_88315_ both use these, so the buttons and the drawn panel share one origin.
     * With f_96543_ at 480, the panel starts at x 120.
     */
    private int panelX() { return (this.f_96543_ - PANEL_W) / 2; }

    private int panelY() { return (this.f_96544_ - PANEL_H) / 2; }

    @Override
    protected void m_7856_() {
        // The 200-wide buttons leave 20 pixels on each side of the 240-wide panel. Trade rows are
        // 24 pixels apart from py+44. Close sits 8 pixels lower again at y+128, so it ends at
        // py+192, inside the 196-pixel panel.
        int x = panelX() + 20;
        int y = panelY() + 44;

        addTradeButton(x, y, "2x Fragment I  ->  2x Calming Pills", ClippyTradePacket.TRADE_PILLS);
        addTradeButton(x, y + 24, "2x Fragment II  ->  1x Cursed Cassette", ClippyTradePacket.TRADE_CASSETTE);
        addTradeButton(x, y + 48, "3x Fragment II  ->  1x Flashlight", ClippyTradePacket.TRADE_FLASHLIGHT);
        addTradeButton(x, y + 72, "1x Each Fragment  ->  \u00A76Lucky Paperclip", ClippyTradePacket.TRADE_PAPERCLIP);
        addTradeButton(x, y + 96, "1x Fragment III  ->  \u00A7b+60s Reality", ClippyTradePacket.TRADE_TIME);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> this.m_7379_())
                .m_252987_(x, y + 128, 200, 20)
                .m_253136_());
    }

    /**
     * The lambda captures tradeId, so each button always sends the same id.
     */
    private void addTradeButton(int x, int y, String label, int tradeId) {
        this.m_142416_(Button.m_253074_(
                        Component.m_237113_(label),
                        b -> DeletedNetwork.CHANNEL.sendToServer(new ClippyTradePacket(tradeId)))
                .m_252987_(x, y, 200, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background, panel, portrait and text first, then the super call
        // draws the buttons on top.
        this.m_280273_(graphics);
        int px = panelX();
        int py = panelY();

        // Panel
        graphics.m_280509_(px, py, px + PANEL_W, py + PANEL_H, 0xF0101418);
        graphics.m_280509_(px, py, px + PANEL_W, py + 2, 0xFF8A93A0);

        // Clippy portrait in the corner (64x80 texture).
        graphics.m_280411_(CLIPPY_TEXTURE, px + 12, py + 6, 28, 35, 0, 0, 64, 80, 64, 80);

        graphics.m_280056_(this.f_96547_, "\u00A7bCLIPPY.EXE", px + 52, py + 10, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "\u00A77Need a hand?", px + 52, py + 22, 0xFFAAAAAA, false);
        graphics.m_280056_(this.f_96547_, "\u00A78I turn fragments into supplies.", px + 52, py + 32, 0xFF777777, false);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
