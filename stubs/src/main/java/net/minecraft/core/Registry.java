// Stand-in for Minecraft's net.minecraft.core.Registry, written from this mod's calls.
package net.minecraft.core;

// Only used as the type of registry keys (Registries.X); the entries live in Forge's registries.
public interface Registry<T> {
}
