// Stand-in for Minecraft's net.minecraft.world.item.Rarity, written from this mod's calls.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Minecraft also has COMMON, which this stub leaves out.
     */
    UNCOMMON,
    RARE,
    EPIC
}
