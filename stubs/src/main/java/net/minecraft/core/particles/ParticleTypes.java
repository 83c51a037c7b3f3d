// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes, written from this mod's calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

// Ids named after what the mod uses each particle for.
public final class ParticleTypes {
    public static final SimpleParticleType f_123745_ = simple("warp");
    public static final SimpleParticleType f_123746_ = simple("shadow");
    public static final SimpleParticleType f_123747_ = simple("death_burst");
    public static final SimpleParticleType f_123762_ = simple("mark");
    public static final SimpleParticleType f_123777_ = simple("glitch");
    public static final SimpleParticleType f_123798_ = simple("rage");
    public static final SimpleParticleType f_123813_ = simple("sentinel");
    public static final SimpleParticleType f_175830_ = simple("static");

    private ParticleTypes() {
    }

    private static SimpleParticleType simple(String id) {
        return new SimpleParticleType(new ResourceLocation("minecraft", id));
    }
}
