// Stand-in for Minecraft's net.minecraft.world.level.levelgen.RandomState, written from this mod's calls.
package net.minecraft.world.level.levelgen;

// Handed to chunk generators; the mod's generators never read it.
public class RandomState {
}
