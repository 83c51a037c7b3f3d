// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer, written from this mod's calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
