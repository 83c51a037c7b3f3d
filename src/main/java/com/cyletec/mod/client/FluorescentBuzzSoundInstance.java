package com.cyletec.mod.client;

import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.worldgen.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Loops {@code backrooms_fluorescent_buzz} only while the player is in the liminal hallways dimension.
 */
public class FluorescentBuzzSoundInstance extends AbstractTickableSoundInstance {

    public FluorescentBuzzSoundInstance() {
        super(
                ModSounds.BACKROOMS_FLUORESCENT_BUZZ.get(),
                SoundSource.AMBIENT,
                RandomSource.m_216327_()
        );
        // Repeats with no delay at fixed volume and pitch; the last flag makes the sound play
        // relative to the listener.
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.55F;
        this.f_119574_ = 1.0F;
        this.f_119582_ = true;
    }

    /**
     * Lets the owner end the loop early; the tick stops it too once its conditions fail.
     */
    public void stopSound() {
        this.m_119609_();
    }

    @Override
    public void m_7788_() {
        // Stop once the player or level is gone, or the player is outside the dimension.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            this.m_119609_();
            return;
        }
        // Stopping the instance ends the loop; playing it again needs a new instance.
        if (!mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)
                || mc.f_91074_.m_213877_()) {
            this.m_119609_();
        }
    }
}
