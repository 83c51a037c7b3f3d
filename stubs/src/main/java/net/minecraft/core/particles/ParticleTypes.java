// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes, written from this mod's calls.
package net.minecraft.core.particles;

// Named after what the mod uses each particle for.
public final class ParticleTypes {
    public static final SimpleParticleType f_123745_ = new SimpleParticleType(); // warp
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(); // shadow
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(); // death_burst
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(); // mark
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(); // glitch
    public static final SimpleParticleType f_123798_ = new SimpleParticleType(); // rage
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(); // sentinel
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(); // static

    private ParticleTypes() {
    }
}
