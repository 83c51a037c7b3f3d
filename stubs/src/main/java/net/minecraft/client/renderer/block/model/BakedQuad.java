// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.BakedQuad, written from this mod's calls.
package net.minecraft.client.renderer.block.model;

/**
 * Holds no vertices, face or sprite here, unlike the game's quad.
 */
public class BakedQuad {
}
