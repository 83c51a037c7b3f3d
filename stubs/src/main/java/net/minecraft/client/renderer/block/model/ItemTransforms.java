// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemTransforms, written from this mod's calls.
package net.minecraft.client.renderer.block.model;

/**
 * No display transforms here, unlike the game's.
 */
public class ItemTransforms {
}
