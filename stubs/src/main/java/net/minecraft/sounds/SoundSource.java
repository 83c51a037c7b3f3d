// Stand-in for Minecraft's net.minecraft.sounds.SoundSource, written from this mod's calls.
package net.minecraft.sounds;

/**
 * MUSIC and WEATHER are missing, so ordinals differ from Minecraft's.
 */
public enum SoundSource {
    MASTER,
    RECORDS,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT,
    VOICE
}
