// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemOverrides, written from this mod's calls.
package net.minecraft.client.renderer.block.model;

/**
 * No overrides here, unlike the game's.
 */
public class ItemOverrides {
}
