// Stand-in for Forge's net.minecraftforge.client.gui.overlay.NamedGuiOverlay, written from this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
