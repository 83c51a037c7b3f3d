// Stand-in for Minecraft's net.minecraft.client.gui.Font, written from this mod's calls.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;

    // Fixed width per visible character; § formatting codes take no space.
    public int m_92895_(String text) {
        return CHAR_WIDTH * stripFormatting(text).length();
    }

    public static String stripFormatting(String text) {
        return text == null ? "" : text.replaceAll("\u00A7.?", "");
    }
}
