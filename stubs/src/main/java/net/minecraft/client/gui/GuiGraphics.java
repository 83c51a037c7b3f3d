// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics, written from this mod's calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

// Records what is drawn instead of drawing it.
public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int color) {}
    public record DrawnTexture(ResourceLocation texture, int x, int y, int width, int height) {}

    private final List<DrawnString> strings = new ArrayList<>();
    private final List<DrawnTexture> textures = new ArrayList<>();
    private int fills;

    public List<DrawnString> getStrings() {
        return strings;
    }

    public List<DrawnTexture> getTextures() {
        return textures;
    }

    public int getFillCount() {
        return fills;
    }

    /**
     * Only counts the fill and ignores its rectangle and color, unlike Minecraft, which draws it.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(new DrawnString(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    /**
     * The u, v, region and texture sizes are ignored in this stub.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height,
                          int u, int v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        textures.add(new DrawnTexture(texture, x, y, width, height));
    }
}
