// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance, written from this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random) {
        super(sound, source, random);
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
    }

    // A sound for the interface: heard at the listener, not placed in the world.
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        SimpleSoundInstance instance = new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, RandomSource.m_216327_());
        instance.f_119582_ = true;
        return instance;
    }
}
