/*
 * Declares the mod's sound events for Forge's deferred registry under the "the_deleted" namespace.
 * Each constant comes from registerSound while the class initialises, and this only queues a
 * supplier. The SoundEvent itself is built when Forge fires registration, and SOUND_EVENTS has to
 * be registered on the mod event bus for that to happen. Calling get() on a constant before then
 * fails. The eclipse, flooded sector and nightmare handlers read these constants through get() at
 * the moment they play a sound.
 */
package com.cyletec.mod.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Static fields initialise in declaration order, so SOUND_EVENTS must stay above the
     * constants. Moved below them, it would still be null when registerSound runs.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_deleted");

    /**
     * Each name is both the registry path and the sound id: "ambient.whisper" gives
     * the_deleted:ambient.whisper, which the mod's sounds.json must define for anything to be
     * heard. The nightmare handler plays this one when a sleep is cancelled.
     */
    public static final RegistryObject<SoundEvent> AMBIENT_WHISPER = registerSound("ambient.whisper");
    public static final RegistryObject<SoundEvent> AMBIENT_RETRO_DRONE = registerSound("ambient.retro_drone");
    public static final RegistryObject<SoundEvent> WATCHER_VANISH = registerSound("entity.watcher.vanish");
    public static final RegistryObject<SoundEvent> STARER_SCREAM = registerSound("entity.starer.scream");
    /**
     * Also played by the flooded sector handler once a player has been submerged for 30 ticks.
     */
    public static final RegistryObject<SoundEvent> HOLLOWED_GROAN = registerSound("entity.hollowed.groan");
    /**
     * Played at each player when an eclipse starts, at 2.0 volume and 0.5 pitch.
     */
    public static final RegistryObject<SoundEvent> GLITCH_STATIC = registerSound("glitch.static");
    public static final RegistryObject<SoundEvent> CORE_SHATTER = registerSound("core.shatter");
    public static final RegistryObject<SoundEvent> CORE_HUM = registerSound("core.hum");

    // Intruder Entity Sounds
    public static final RegistryObject<SoundEvent> INTRUDER_WHISPER = registerSound("entity.intruder.whisper");
    public static final RegistryObject<SoundEvent> INTRUDER_RUSH = registerSound("entity.intruder.rush");

    // Crawler Entity Sounds
    public static final RegistryObject<SoundEvent> CRAWLER_SCUTTLE = registerSound("entity.crawler.scuttle");
    public static final RegistryObject<SoundEvent> CRAWLER_ATTACK = registerSound("entity.crawler.attack");

    // Camcorder Sounds
    public static final RegistryObject<SoundEvent> CAMCORDER_CLICK = registerSound("item.camcorder.click");
    public static final RegistryObject<SoundEvent> CAMCORDER_STATIC = registerSound("item.camcorder.static");

    // Misc Ambient Sounds
    public static final RegistryObject<SoundEvent> HEARTBEAT_FAST = registerSound("ambient.heartbeat_fast");

    // Flashlight Sounds
    public static final RegistryObject<SoundEvent> FLASHLIGHT_CLICK = registerSound("item.flashlight.click");
    public static final RegistryObject<SoundEvent> FLASHLIGHT_BUZZ = registerSound("item.flashlight.buzz");

    // TV Sounds
    public static final RegistryObject<SoundEvent> TV_STATIC = registerSound("block.tv.static");
    public static final RegistryObject<SoundEvent> TV_CLICK = registerSound("block.tv.click");

    // The Architect Sounds
    public static final RegistryObject<SoundEvent> ARCHITECT_ROAR = registerSound("entity.architect.roar");
    public static final RegistryObject<SoundEvent> ARCHITECT_WARP = registerSound("entity.architect.warp");

    // ─── Dialog / Narrative Voice Clips ───────────────────────────────────────
    public static final RegistryObject<SoundEvent> VOICE_WHISPER_DONT_LOOK = registerSound("voice.whisper_dont_look");
    public static final RegistryObject<SoundEvent> VOICE_WHISPER_HE_SEES = registerSound("voice.whisper_he_sees");
    public static final RegistryObject<SoundEvent> VOICE_WHISPER_STAY = registerSound("voice.whisper_stay");
    public static final RegistryObject<SoundEvent> VOICE_CHILD_COUNT = registerSound("voice.child_count");
    public static final RegistryObject<SoundEvent> VOICE_EBS_WARNING = registerSound("voice.ebs_warning");
    public static final RegistryObject<SoundEvent> VOICE_EBS_SECTOR = registerSound("voice.ebs_sector");
    public static final RegistryObject<SoundEvent> VOICE_TAPE_ENTRY44 = registerSound("voice.tape_entry44");
    public static final RegistryObject<SoundEvent> VOICE_INTRUDER_SEE = registerSound("voice.intruder_see");
    public static final RegistryObject<SoundEvent> VOICE_ARCHITECT_WAKE = registerSound("voice.architect_wake");
    public static final RegistryObject<SoundEvent> VOICE_ARCHITECT_FALL = registerSound("voice.architect_fall");

    // Backrooms Ambience & Action
    public static final RegistryObject<SoundEvent> BACKROOMS_FLUORESCENT_BUZZ = registerSound("backrooms.fluorescent_buzz");
    public static final RegistryObject<SoundEvent> BACKROOMS_CAMERA_FLASH = registerSound("backrooms.camera_flash");
    public static final RegistryObject<SoundEvent> BACKROOMS_DISTANT_STEP = registerSound("backrooms.distant_step");
    /**
     * Played at the player's old position in the flooded level just before the teleport to the
     * overworld.
     */
    public static final RegistryObject<SoundEvent> BACKROOMS_NOCLIP_ESCAPE = registerSound("backrooms.noclip_escape");
    public static final RegistryObject<SoundEvent> BACKROOMS_BULB_DROP = registerSound("backrooms.bulb_drop");
    public static final RegistryObject<SoundEvent> BACKROOMS_ECHOING_ALARM = registerSound("backrooms.echoing_alarm");
    public static final RegistryObject<SoundEvent> BACKROOMS_CARPET_VACUUM = registerSound("backrooms.carpet_vacuum");

    /**
     * DeferredRegister rejects a name registered twice, so every string passed here must be
     * unique.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        // The supplier runs only at registration time. Each lambda captures its own name, so all
        // the constants build distinct events.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation("the_deleted", name)));
    }
}
