// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget, written from this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    // A click on the widget, as the console's `click` does it.
    public void click() {
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, where a visible widget renders itself.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
