// Stand-in for Minecraft's net.minecraft.world.level.LightLayer, written from this mod's calls.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
