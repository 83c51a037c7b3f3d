// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeManager, written from this mod's calls.
package net.minecraft.world.level.biome;

// Handed to chunk generators; the mod's generators never read it.
public class BiomeManager {
}
