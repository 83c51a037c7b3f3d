// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType, written from this mod's calls.
package net.minecraft.world.level.block;

// The stand-in plays no block sounds.
public class SoundType {
    public static final SoundType f_56736_ = new SoundType(); // wood
    public static final SoundType f_56739_ = new SoundType(); // gravel
    public static final SoundType f_56740_ = new SoundType(); // grass
    public static final SoundType f_56742_ = new SoundType(); // stone
    public static final SoundType f_56744_ = new SoundType(); // glass
    public static final SoundType f_56745_ = new SoundType(); // wool
    public static final SoundType f_154654_ = new SoundType(); // amethyst
    public static final SoundType f_154677_ = new SoundType(); // deepslate
}
