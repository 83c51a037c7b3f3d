// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer, written from this mod's calls.
package net.minecraft.client.renderer;

public class LevelRenderer {
    private int reloads;

    // Rebuilds every chunk mesh in the game; here nothing is meshed, so only the reloads are counted.
    public void m_109818_() {
        reloads++;
    }

    public int reloads() { return reloads; }
}
