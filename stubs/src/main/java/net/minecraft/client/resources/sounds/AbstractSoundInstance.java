// Stand-in for Minecraft's net.minecraft.client.resources.sounds.AbstractSoundInstance, written from this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean f_119578_;
    protected int f_119579_;
    protected boolean f_119582_;

    /**
     * The source and random are dropped here, unlike Minecraft, which keeps both on the instance.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
    }

    @Override
    public SoundEvent getSound() {
        return sound;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getZ() {
        return z;
    }
}
