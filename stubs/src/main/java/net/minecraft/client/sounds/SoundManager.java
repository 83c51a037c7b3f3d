// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager, written from this mod's calls.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Main;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

// No audio: keeps the playing instances so they can be listed, ticked and stopped.
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        Main.sound(sound.getSound(), sound.getX(), sound.getY(), sound.getZ());
        playing.add(sound);
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    // Ticks the tickable sounds and drops stopped ones; non-looping plain sounds end after one tick.
    public void tick() {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.isStopped()) {
                    playing.remove(sound);
                }
            } else {
                playing.remove(sound);
            }
        }
    }
}
