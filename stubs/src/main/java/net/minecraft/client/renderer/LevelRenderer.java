// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer, written from this mod's calls.
package net.minecraft.client.renderer;

public class LevelRenderer {
    // Rebuilds every chunk mesh in the game; here nothing is meshed.
    public void m_109818_() {
    }
}
