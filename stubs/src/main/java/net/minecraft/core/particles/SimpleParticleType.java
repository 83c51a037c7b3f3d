// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType, written from this mod's calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
