// Stand-in for Forge's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay, written from this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

// The vanilla HUD layers, in drawing order; they draw nothing in this stand-in.
public enum VanillaGuiOverlay {
    /**
     * Only some of Forge's vanilla overlays are listed.
     */
    VIGNETTE("vignette"),
    CROSSHAIR("crosshair"),
    HOTBAR("hotbar"),
    PLAYER_HEALTH("player_health"),
    ARMOR_LEVEL("armor_level"),
    FOOD_LEVEL("food_level"),
    AIR_LEVEL("air_level"),
    EXPERIENCE_BAR("experience_bar"),
    ITEM_NAME("item_name"),
    POTION_ICONS("potion_icons");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), (gui, graphics, partialTick, width, height) -> { });
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
