// Stand-in for Minecraft's net.minecraft.client.Minecraft, written from this mod's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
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
    private final GameRenderer gameRenderer = new GameRenderer();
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
        // A null screen just closes here; vanilla opens the title screen when no level is loaded.
        if (screen != null) {
            screen.init(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    // Single player: the game pauses while a pausing screen is open.
    public boolean m_91104_() {
        // Vanilla also needs a local server that is not opened to LAN.
        return this.f_91080_ != null && this.f_91080_.m_7043_();
    }

    // Host: the client's part of a game tick: the playing sounds, then the open screen.
    public void tick() {
        soundManager.tick();
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }

    // Host: a pressed attack or use key is announced to the mod before the game acts on it.
    public void keyPressed(KeyMapping key) {
        if (key == f_91066_.keyAttack || key == f_91066_.keyUse) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(key, InteractionHand.MAIN_HAND));
        }
    }

    // Host: one frame; returns the console lines describing what was drawn.
    public List<String> renderFrame() {
        return gameRenderer.renderFrame(this);
    }

    // Host: what the open screen draws, one line each.
    public List<String> renderScreen() {
        List<String> lines = new ArrayList<>();
        if (f_91080_ != null) {
            GuiGraphics graphics = new GuiGraphics();
            f_91080_.m_88315_(graphics, 0, 0, 1.0F);
            graphics.getStrings().forEach(s -> lines.add("text \"" + s.text() + "\""));
            graphics.getTextures().forEach(t -> lines.add("texture " + t.texture()));
        }
        return lines;
    }

    public Window m_91268_() {
        return window;
    }
}
