// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance, written from this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent getSound();

    double getX();

    double getY();

    double getZ();
}
