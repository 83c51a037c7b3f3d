// Stand-in for Minecraft's net.minecraft.world.InteractionHand, written from this mod's calls.
package net.minecraft.world;

/**
 * There is no OFF_HAND, which Minecraft has.
 */
public enum InteractionHand {
    MAIN_HAND
}
