// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents, written from this mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// Ids come from what the mod plays them for; the ones it only mixes into a random burst are numbered.
public class SoundEvents {
    public static final SoundEvent f_12638_ = register("footsteps_behind");
    public static final SoundEvent f_11837_ = register("horror_ambience_1");
    public static final SoundEvent f_11983_ = register("scare_sting");
    public static final SoundEvent f_11749_ = register("horror_ambience_2");
    public static final SoundEvent f_12286_ = register("horror_ambience_3");
    public static final SoundEvent f_12599_ = register("loud_overhead_bang");
    public static final SoundEvent f_11668_ = register("alert_boom");
    public static final SoundEvent f_11911_ = register("pills_swallow");
    public static final SoundEvent f_12556_ = register("boss_death");
    public static final SoundEvent f_215762_ = register("startle");
    // The mod reads this one through a holder (.get()).
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(register("terminal_denied"));
    public static final SoundEvent f_11689_ = register("cacophony_11689");
    public static final SoundEvent f_11850_ = register("cacophony_11850");
    public static final SoundEvent f_11851_ = register("cacophony_11851");
    public static final SoundEvent f_11922_ = register("cacophony_11922");
    public static final SoundEvent f_11921_ = register("cacophony_11921");
    public static final SoundEvent f_12090_ = register("cacophony_12090");
    public static final SoundEvent f_11880_ = register("cacophony_11880");
    public static final SoundEvent f_12228_ = register("cacophony_12228");
    public static final SoundEvent f_12619_ = register("cacophony_12619");
    public static final SoundEvent f_11894_ = register("cacophony_11894");
    public static final SoundEvent f_12598_ = register("cacophony_12598");
    public static final SoundEvent f_12018_ = register("cacophony_12018");
    public static final SoundEvent f_11699_ = register("cacophony_11699");

    /**
     * Registers each sound under the minecraft namespace through the Forge registry when the class
     * loads, with the id given here; in Minecraft these constants are vanilla sound events
     * registered in the built-in sound registry under their own ids.
     */
    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        SoundEvent sound = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, sound);
        return sound;
    }
}
