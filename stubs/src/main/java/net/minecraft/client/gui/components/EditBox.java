// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox, written from this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xFFE0E0E0;
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
    }

    public void m_94202_(int color) {
        this.textColor = color;
    }

    public void m_94194_(boolean editable) {
        this.editable = editable;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    // Typed text goes in only while the box is editable, up to the max length.
    public void insertText(String text) {
        if (editable) {
            // Appends at the end in this stub, unlike Minecraft's EditBox, which inserts at the
            // cursor and drops characters not allowed in chat.
            m_94144_(value + text);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280056_(font, value, x + 4, y + (height - 8) / 2, textColor, true);
    }
}
