// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions, written from this mod's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
