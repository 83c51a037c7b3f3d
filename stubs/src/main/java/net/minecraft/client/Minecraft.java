// Stand-in for Minecraft's net.minecraft.client.Minecraft, written from this mod's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(854, 480, 2);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        if (this.f_91080_ != null && this.f_91080_ != screen) {
            this.f_91080_.removed();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    // Single player: the game pauses while a pausing screen is open.
    public boolean m_91104_() {
        return this.f_91080_ != null && this.f_91080_.m_7043_();
    }

    public Window m_91268_() {
        return window;
    }
}
