// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui, written from this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

// The in-game HUD handed to each overlay; the mod's overlays do not read it.
public class ForgeGui {
    public ForgeGui(Minecraft minecraft) {
    }
}
