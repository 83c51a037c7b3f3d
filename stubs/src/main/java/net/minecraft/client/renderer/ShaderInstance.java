// Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance, written from this mod's calls.
package net.minecraft.client.renderer;

/**
 * Holds nothing here, unlike the game's shader.
 */
public class ShaderInstance {
}
