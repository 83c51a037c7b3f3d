/*
 * Drives client-side screen, camera and sound effects, most of them tied to the Liminal Hallways
 * dimension, from a set of static counters and state fields. Other code arms the counters through
 * triggerCameraShake, triggerStaticGlitch and triggerCameraFlash. onClientTick counts each counter
 * down once per tick at the END phase, and the render-time handlers read them to decide what to
 * draw. In the Liminal Hallways the tick handler also runs the looping hum, exposure adaptation,
 * echo steps and random distant sounds, while the camera, FOV, hand and GUI handlers reshape the
 * view. RETRO_VIGNETTE_OVERLAY reads the same shared fields to paint tints, flashes and HUDs.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered for the client side only, and every field is static, so all handlers and the overlay
 * share one copy of the state.
 */
@Mod.EventBusSubscriber(modid = "the_deleted", value = Dist.CLIENT)
public class ClientEffectsHandler {
    /**
     * One shared generator feeds shake offsets, sound choice and placement, echo pitch, glitch
     * bands, static bands and marker jitter.
     */
    private static final Random RANDOM = new Random();
    /**
     * Drawn tinted red by the overlay while a TheGirlEntity or TheGirlStalkerEntity is inside the
     * 65 search box.
     */
    private static final net.minecraft.resources.ResourceLocation GIRL_MARKER_TEXTURE =
            new net.minecraft.resources.ResourceLocation("the_deleted", "textures/gui/thegirl.png");

    /**
     * Counts down in onClientTick, and onCameraAngles scales shake strength by it, so a larger
     * start value gives a stronger shake that fades linearly to nothing.
     */
    private static int cameraShakeTicks = 0;
    /**
     * While above zero the overlay draws even outside the tinted dimensions, adds 64 to the black
     * tint's alpha and forces a glitch band every frame.
     */
    private static int staticGlitchTicks = 0;

    /**
     * Overwrites rather than adds, so a shorter call made during a longer shake cuts it short;
     * zero or a negative value means no shake, since only positive counts are used or decremented.
     */
    public static void triggerCameraShake(int ticks) {
        cameraShakeTicks = ticks;
    }

    /**
     * Same overwrite rule as triggerCameraShake: the latest call sets the remaining count.
     */
    public static void triggerStaticGlitch(int ticks) {
        staticGlitchTicks = ticks;
    }

    // Flash Tracking
    public static final int FLASH_MAX_COOLDOWN = 70; // 3.5 seconds
    /**
     * Blocks the next flash in onKeyInput until it reaches zero, and drives the charge percentage
     * shown in the liminal HUD.
     */
    private static int flashCooldownTicks = 0;
    /**
     * Drives the overlay's white-out, whose alpha is proportional to the ticks left out of 20.
     */
    private static int flashExposureTicks = 0;

    /**
     * Does nothing without a player and level. Sets the 70-tick cooldown and a 20-tick white-out,
     * plays the sound, sends the camera-flash packet to the server and adds a 10-tick shake.
     */
    public static void triggerCameraFlash() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Setting the cooldown first makes onKeyInput's check fail for every further attack input
        // until onClientTick counts it back down.
        flashCooldownTicks = FLASH_MAX_COOLDOWN;
        // Twenty matches the divisor in the overlay, so the flash starts at alpha 240 and fades to
        // 0 as this counts down.
        flashExposureTicks = 20; // 1.0 second flash exposure
        
        // Play loud camera flash sound
        mc.f_91073_.m_5594_(
                mc.f_91074_,
                mc.f_91074_.m_20183_(),
                com.cyletec.mod.util.ModSounds.BACKROOMS_CAMERA_FLASH.get(),
                net.minecraft.sounds.SoundSource.PLAYERS,
                1.8f,
                1.0f
        );
        
        // Notify the server of the flash
        com.cyletec.mod.network.DeletedNetwork.CHANNEL.sendToServer(new com.cyletec.mod.network.TriggerHorrorEventPacket(com.cyletec.mod.network.TriggerHorrorEventPacket.EVENT_CAMERA_FLASH));

        // Add minor recoil tick
        triggerCameraShake(10);
    }

    /**
     * Turns an attack input into a flash only in the Liminal Hallways with the cooldown spent;
     * during the cooldown, and everywhere else, the input passes through and a normal attack
     * happens.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (event.isAttack()) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null && mc.f_91074_ != null) {
                // If player is in Liminal Hallways and not on cooldown, capture flash
                if (mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
                    if (flashCooldownTicks <= 0) {
                        triggerCameraFlash();
                        event.setCanceled(true); // Cancel the normal punch/block breaking
                        // Also suppresses the arm swing, so a flash shows no attack animation.
                        event.setSwingHand(false);
                    }
                }
            }
        }
    }

    /**
     * Cancels first-person hand rendering while the dimension check passes; elsewhere the hand
     * renders normally.
     */
    @SubscribeEvent
    public static void onRenderHand(net.minecraftforge.client.event.RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
            // Hide the first-person hand and items completely from the view
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(net.minecraftforge.client.event.RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
            net.minecraftforge.client.gui.overlay.NamedGuiOverlay overlay = event.getOverlay();
            // Cancels only on a match with one of these vanilla overlay types, so any overlay not
            // listed still draws in the Liminal Hallways.
            if (overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.HOTBAR.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.CROSSHAIR.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.PLAYER_HEALTH.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.ARMOR_LEVEL.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.FOOD_LEVEL.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.AIR_LEVEL.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.EXPERIENCE_BAR.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.ITEM_NAME.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.POTION_ICONS.type()) ||
                overlay.equals(net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.VIGNETTE.type())) {
                event.setCanceled(true);
            }
        }
    }

    // Liminal Hallways Ambient States
    private static int liminalClientTicks = 0;
    /**
     * Kept so onClientTick can restart the hum when the sound manager no longer reports it active,
     * and stop it on leaving the dimension.
     */
    private static FluorescentBuzzSoundInstance buzzSoundInstance = null;
    /**
     * Counts consecutive moving ticks and drops to zero the moment movement stops, so only
     * uninterrupted walking schedules an echo.
     */
    private static int walkingStepTracker = 0;
    /**
     * Ticks until the scheduled echo step plays; zero means none is pending.
     */
    private static int echoStepDelayTicks = 0;
    /**
     * Starts at 300, so the first distant noise comes about 300 ticks after entering; it is not
     * reset on leaving, so a later visit resumes from where it stopped.
     */
    private static int ambientCreepCooldown = 300;
    /**
     * Both exposures start at 0.6; current eases toward target each tick, and the overlay draws
     * glare or darkening from the gap between them.
     */
    private static float currentExposure = 0.6f;
    private static float targetExposure = 0.6f;
    
    // Smoothed Elastic Camera State
    private static float smoothedYaw = 0.0F;
    /**
     * Together with smoothedYaw, the pair 0,0 marks smoothing as unset; onClientTick writes it
     * back outside the dimension so the next entry starts from the real view.
     */
    private static float smoothedPitch = 0.0F;

    /**
     * Global counters tick down first and the dimension logic runs after, so timers keep running
     * in every dimension while the ambient state resets outside the Liminal Hallways.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // Each counter stops at zero, so it never goes negative and zero always means idle.
        if (cameraShakeTicks > 0) {
            cameraShakeTicks--;
        }
        if (staticGlitchTicks > 0) {
            staticGlitchTicks--;
        }
        if (flashCooldownTicks > 0) {
            flashCooldownTicks--;
        }
        if (flashExposureTicks > 0) {
            flashExposureTicks--;
        }

        // Remove night vision from the player once it is about to expire
        if (mc.f_91074_ != null) {
            if (mc.f_91074_.m_21023_(net.minecraft.world.effect.MobEffects.f_19611_)) { // Night vision
                net.minecraft.world.effect.MobEffectInstance eff = mc.f_91074_.m_21124_(net.minecraft.world.effect.MobEffects.f_19611_);
                // Removes the effect only when m_19557_ reports 2 or fewer, leaving longer effects
                // alone until their last ticks.
                if (eff != null && eff.m_19557_() <= 2) {
                    mc.f_91074_.m_21195_(net.minecraft.world.effect.MobEffects.f_19611_);
                }
            }
        }

        // Liminal Hallways Client Ambient Logic
        if (mc.f_91073_ != null && mc.f_91074_ != null && mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
            // Ticks since entering; feeds the REC blink and tape timer and is reset to 0 outside
            // the dimension.
            liminalClientTicks++;

            // Loop fluorescent lighting hum automatically on client
            if (buzzSoundInstance == null || !mc.m_91106_().m_120403_(buzzSoundInstance)) {
                buzzSoundInstance = new FluorescentBuzzSoundInstance();
                mc.m_91106_().m_120367_(buzzSoundInstance);
            }

            // Immersive First Person Camera Lock
            if (mc.f_91066_.m_92176_() != net.minecraft.client.CameraType.FIRST_PERSON) {
                // Forced back every tick, so a switch to another camera view lasts at most one
                // tick here.
                mc.f_91066_.m_92157_(net.minecraft.client.CameraType.FIRST_PERSON);
            }

            // --- Dynamic Auto-Exposure (Eye Adaptation) ---
            net.minecraft.core.BlockPos eyePos = mc.f_91074_.m_20183_().m_7494_();
            // Block light only, sampled one block above the position, in the range 0 to 15.
            int blockLight = mc.f_91073_.m_45517_(net.minecraft.world.level.LightLayer.BLOCK, eyePos);
            // Maps light to 0 to 1 with a 0.05 floor: a light of 6 gives 0.4, and a light of 0
            // gives 0.05.
            targetExposure = Math.max(0.05f, blockLight / 15.0f);
            
            // Smoothly adjust currentExposure towards targetExposure
            float adaptSpeed = targetExposure > currentExposure ? 0.08f : 0.035f; // Brightens faster than it darkens
            // Exponential easing: going from 0.6 toward 0.4 uses the darker rate, so current
            // becomes 0.6 - 0.2 * 0.035 = 0.593 after one tick.
            currentExposure += (targetExposure - currentExposure) * adaptSpeed;

            // --- Walking Multi-Step Acoustics ---
            boolean isMoving = mc.f_91074_.m_20184_().m_165925_() > 0.003;
            // Movement means the value from m_165925_ exceeds 0.003; below that the step counter
            // resets.
            if (isMoving) {
                walkingStepTracker++;
                if (walkingStepTracker >= 22) { // every ~1.1 seconds of continuous walking
                    // Because 22 exceeds the 11-tick delay, each echo plays before the next one is
                    // scheduled.
                    walkingStepTracker = 0;
                    echoStepDelayTicks = 11; // 0.55s delay for the echo reflection sound
                }
            } else {
                walkingStepTracker = 0;
            }

            // Process delayed echo step playback
            if (echoStepDelayTicks > 0) {
                echoStepDelayTicks--;
                // Plays only on the tick the delay reaches exactly zero, so each schedule yields
                // one sound.
                if (echoStepDelayTicks == 0) {
                    net.minecraft.world.phys.Vec3 look = mc.f_91074_.m_20154_();
                    // Steps back 3.5 blocks along the look direction's x and z only, keeping the
                    // height; facing +z puts the echo 3.5 blocks toward -z.
                    net.minecraft.world.phys.Vec3 behind = mc.f_91074_.m_20182_().m_82492_(
                            look.f_82479_ * 3.5,
                            0,
                            look.f_82481_ * 3.5
                    );
                    // Pitch is randomized between 0.9 and 1.1, so repeated echoes do not sound
                    // identical.
                    mc.f_91073_.m_6263_(
                            mc.f_91074_,
                            behind.f_82479_,
                            behind.f_82480_,
                            behind.f_82481_,
                            com.cyletec.mod.util.ModSounds.BACKROOMS_DISTANT_STEP.get(),
                            net.minecraft.sounds.SoundSource.AMBIENT,
                            0.55f,
                            0.9f + (RANDOM.nextFloat() * 0.2f)
                    );
                }
            }

            // --- Random 3D Ambient Backrooms Noise Cooldown ---
            if (ambientCreepCooldown <= 0) {
                ambientCreepCooldown = 500 + RANDOM.nextInt(600); // 25 to 55 seconds cool down
                
                // Choose a random ambient backrooms noise
                int choice = RANDOM.nextInt(3);
                // Places the noise on a ring 25 to 45 blocks out, at a random angle and one block
                // up.
                double dist = 25.0 + (RANDOM.nextDouble() * 20.0);
                double angle = RANDOM.nextDouble() * Math.PI * 2.0;
                net.minecraft.world.phys.Vec3 soundPos = mc.f_91074_.m_20182_().m_82520_(
                        Math.cos(angle) * dist,
                        1.0,
                        Math.sin(angle) * dist
                );

                // Each of the three sounds has a one-in-three chance, with its own volume and
                // pitch.
                if (choice == 0) {
                    mc.f_91073_.m_6263_(
                            mc.f_91074_,
                            soundPos.f_82479_,
                            soundPos.f_82480_,
                            soundPos.f_82481_,
                            com.cyletec.mod.util.ModSounds.BACKROOMS_BULB_DROP.get(),
                            net.minecraft.sounds.SoundSource.AMBIENT,
                            0.9f,
                            1.0f
                    );
                } else if (choice == 1) {
                    mc.f_91073_.m_6263_(
                            mc.f_91074_,
                            soundPos.f_82479_,
                            soundPos.f_82480_,
                            soundPos.f_82481_,
                            com.cyletec.mod.util.ModSounds.BACKROOMS_ECHOING_ALARM.get(),
                            net.minecraft.sounds.SoundSource.AMBIENT,
                            0.7f,
                            0.85f
                    );
                } else {
                    mc.f_91073_.m_6263_(
                            mc.f_91074_,
                            soundPos.f_82479_,
                            soundPos.f_82480_,
                            soundPos.f_82481_,
                            com.cyletec.mod.util.ModSounds.BACKROOMS_CARPET_VACUUM.get(),
                            net.minecraft.sounds.SoundSource.AMBIENT,
                            0.65f,
                            1.0f
                    );
                }
            } else {
                // Counts down only while in the dimension, so time spent elsewhere does not
                // advance it.
                ambientCreepCooldown--;
            }
        } else {
            // Leaving clears per-visit state: timer, hum, any pending echo and the smoothing
            // marker; exposure values and the ambient cooldown are kept.
            liminalClientTicks = 0;
            if (buzzSoundInstance != null) {
                // Stopped before the reference is cleared, because once it is null nothing here
                // can reach the old instance again.
                buzzSoundInstance.stopSound();
                buzzSoundInstance = null;
            }
            echoStepDelayTicks = 0;
            // Reset smoothed elastic camera angles
            smoothedYaw = 0.0f;
            smoothedPitch = 0.0f;
        }
    }

    /**
     * Runs each frame; liminal drag and sway are applied first and shake is added on top, so shake
     * works in any dimension.
     */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        
        boolean inLiminal = mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL);
        if (inLiminal && mc.f_91074_ != null) {
            float targetYaw = event.getYaw();
            float targetPitch = event.getPitch();
            
            // 1. Initialize Smoothed Camera
            if (smoothedYaw == 0.0f && smoothedPitch == 0.0f) {
                // The first frame after a reset snaps to the real angles, so there is no swing
                // from 0,0.
                smoothedYaw = targetYaw;
                smoothedPitch = targetPitch;
            } else {
                // Apply Elastic Interpolation (Smooth Partial Drag)
                float yawDiff = targetYaw - smoothedYaw;
                while (yawDiff < -180.0f) yawDiff += 360.0f;
                while (yawDiff >= 180.0f) yawDiff -= 360.0f;
                
                smoothedYaw += yawDiff * 0.42f; // 42% catch-up per frame
                // The yaw difference is wrapped into -180 to 180 beforehand, so a turn across the
                // seam eases the short way; pitch is eased without wrapping.
                smoothedPitch += (targetPitch - smoothedPitch) * 0.42f;
            }
            
            // 2. Compute elastic inertial sway (The camera lags behind and catches up)
            float dragYaw = (smoothedYaw - targetYaw) * 0.20f; // Symmetric bending 20% magnitude
            // The offset is the remaining lag times 0.2: with target yaw 90 and smoothed 80,
            // smoothing moves to 84.2 and the drawn yaw is 90 + (84.2 - 90) * 0.2 = 88.84.
            float dragPitch = (smoothedPitch - targetPitch) * 0.20f;
            
            // 3. Procedural Walking Sway
            float sway = 0.0f;
            float rollSway = 0.0f;
            // Sway uses a lower movement threshold, 0.002, than the echo steps' 0.003.
            if (mc.f_91074_.m_20184_().m_165925_() > 0.002) {
                // Adding the partial tick makes the time advance between ticks, so the sine sway
                // moves smoothly instead of stepping.
                float walkTime = (float) (mc.f_91074_.f_19797_ + event.getPartialTick());
                sway = (float) Math.sin(walkTime * 0.45f) * 0.4f; // Up-down motion
                rollSway = (float) Math.cos(walkTime * 0.22f) * 0.55f; // Rolling motion
            }
            
            // Adds to the event's current values rather than replacing them.
            event.setYaw(event.getYaw() + dragYaw);
            event.setPitch(event.getPitch() + dragPitch + sway);
            event.setRoll(event.getRoll() + rollSway);
        }

        // Apply procedural camera shake (ticks active)
        if (cameraShakeTicks > 0) {
            // Strength scales with ticks left: the 10-tick flash recoil starts at 10 / 60 * 2.5 ≈
            // 0.42, so each axis moves up to about ±0.21 and shrinks as the count falls.
            float shakeMagnitude = (cameraShakeTicks / 60.0f) * 2.5f;
            // A fresh random offset every frame gives jitter rather than a smooth wobble.
            float pitchOffset = (RANDOM.nextFloat() - 0.5f) * shakeMagnitude;
            float yawOffset = (RANDOM.nextFloat() - 0.5f) * shakeMagnitude;
            float rollOffset = (RANDOM.nextFloat() - 0.5f) * shakeMagnitude;
            
            event.setPitch(event.getPitch() + pitchOffset);
            event.setYaw(event.getYaw() + yawOffset);
            event.setRoll(event.getRoll() + rollOffset);
        }
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
            // Sets a fixed 75 while the dimension check passes, replacing the computed value.
            event.setFOV(75.0);
        }
    }

    /**
     * Layers draw in order: tint, exposure glare, glitch band, flash white-out, liminal HUD,
     * camcorder HUD elsewhere, then the marker, with later layers painting over earlier ones.
     */
    public static final IGuiOverlay RETRO_VIGNETTE_OVERLAY = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        boolean inRetroDim = mc.f_91073_.m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL) || 
                             mc.f_91073_.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL);
        boolean inLiminal = mc.f_91073_.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL);

        // An active glitch alone is enough to draw the tint and band, even outside the three
        // dimensions.
        if (inRetroDim || inLiminal || staticGlitchTicks > 0) {
            // Blending is enabled so the alpha byte of the packed fill colours takes effect; it is
            // disabled again after each block.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // 1. Dim Video Tint Background
            int tintColor;
            if (inLiminal) {
                // Liminal Fluorescent Warm Yellow / Sepia VHS tint
                int alpha = 20; // ~8% opacity
                tintColor = (alpha << 24) | (0xCC << 16) | (0xBB << 8) | 0x33; // CCBB33 Warm yellow
            } else {
                // Alphas add: a retro dimension with an active glitch gives 26 + 64 = 90, and a
                // glitch alone gives 64, both over black.
                int alpha = (inRetroDim ? 26 : 0) + (staticGlitchTicks > 0 ? 64 : 0);
                tintColor = (alpha << 24) | (0 << 16) | (0 << 8) | 0;
            }
            graphics.m_280509_(0, 0, screenWidth, screenHeight, tintColor);

            if (inLiminal) {
                // Dynamic Eye Bloom / Big-Eye Flare (Simulating white-out glare when exiting shadow)
                float diff = targetExposure - currentExposure;
                // Gaps within ±0.15 draw nothing, so small light changes stay invisible.
                if (diff > 0.15f) {
                    // Glare alpha is 0.45 times the gap, capped at 0.35: a gap of 0.4 gives 0.18 *
                    // 255 ≈ 45.
                    int glareAlpha = (int) (Math.min(0.35f, diff * 0.45f) * 255.0f);
                    graphics.m_280509_(0, 0, screenWidth, screenHeight, (glareAlpha << 24) | 0xFFFFDD);
                } else if (diff < -0.15f) {
                    // Darkening uses 0.6 times the gap, capped at 0.5: a gap of -0.5 gives 0.3 *
                    // 255, truncated to 76.
                    int darkAlpha = (int) (Math.min(0.5f, -diff * 0.6f) * 255.0f);
                    graphics.m_280509_(0, 0, screenWidth, screenHeight, (darkAlpha << 24) | 0x000000);
                }
            }

            // 2. Random VHS Tracking Noise / Glitchy Blocks
            if (RANDOM.nextFloat() < 0.15f || staticGlitchTicks > 0) {
                int glitchY = RANDOM.nextInt(screenHeight);
                // The band is 2 to 5 pixels tall at a random row and may run past the bottom edge.
                int glitchHeight = 2 + RANDOM.nextInt(4);
                graphics.m_280509_(0, glitchY, screenWidth, glitchY + glitchHeight, 0x33FFFFFF); // Static hue
            }

            RenderSystem.disableBlend();
        }

        // Draw Exposure Flash if active
        if (flashExposureTicks > 0) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Drawn in any dimension, after the tint so it sits on top; alpha falls linearly, with
            // 20 ticks giving 240 and 10 giving 120.
            float progress = flashExposureTicks / 20.0f;
            int flashAlpha = (int) (progress * 240.0f);
            graphics.m_280509_(0, 0, screenWidth, screenHeight, (flashAlpha << 24) | 0xFFFFFF);
            RenderSystem.disableBlend();
        }

        // 3. Camcorder HUD in the Liminal Hallways
        if (inLiminal) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // Each corner is two 2-pixel-thick bars 24 pixels long, inset 20 pixels; the other
            // corners mirror the same offsets from screenWidth and screenHeight.
            int margin = 20;
            int cornerLength = 24;
            int color = 0xFFFFFFFF; // White HUD frame lines
            
            // Draw sleek camcorder corner brackets
            // Top Left
            graphics.m_280509_(margin, margin, margin + cornerLength, margin + 2, color); // Horizontal
            graphics.m_280509_(margin, margin, margin + 2, margin + cornerLength, color); // Vertical
            
            // Top Right
            graphics.m_280509_(screenWidth - margin - cornerLength, margin, screenWidth - margin, margin + 2, color);
            graphics.m_280509_(screenWidth - margin - 2, margin, screenWidth - margin, margin + cornerLength, color);
            
            // Bottom Left
            graphics.m_280509_(margin, screenHeight - margin - 2, margin + cornerLength, screenHeight - margin, color);
            graphics.m_280509_(margin, screenHeight - margin - cornerLength, margin + 2, screenHeight - margin, color);
            
            // Bottom Right
            graphics.m_280509_(screenWidth - margin - cornerLength, screenHeight - margin - 2, screenWidth - margin, screenHeight - margin, color);
            graphics.m_280509_(screenWidth - margin - 2, screenHeight - margin - cornerLength, screenWidth - margin, screenHeight - margin, color);

            // Center Crosshair (translucent white)
            int cx = screenWidth / 2;
            int cy = screenHeight / 2;
            graphics.m_280509_(cx - 7, cy, cx + 7, cy + 1, 0x77FFFFFF);
            graphics.m_280509_(cx, cy - 7, cx + 1, cy + 7, 0x77FFFFFF);

            // REC Blinking Logic (on for 15 game ticks, off for 15 game ticks)
            if ((liminalClientTicks / 15) % 2 == 0) {
                // Blinking red REC
                graphics.m_280056_(mc.f_91062_, "§c● REC", margin + 6, margin + 6, 0xFFFF2222, true);
            } else {
                // Grayed out REC
                graphics.m_280056_(mc.f_91062_, "§7[ REC ]", margin + 6, margin + 6, 0xFFAAAAAA, true);
            }

            // VCR Tape Timer in SP format
            int totalSec = liminalClientTicks / 20;
            // Twenty ticks per second: 1500 ticks gives 75 seconds, shown as SP 00:01:15; the
            // hours stay a fixed 00 and minutes can pass 59.
            int min = totalSec / 60;
            int sec = totalSec % 60;
            String timeStr = String.format("SP 00:%02d:%02d", min, sec);
            graphics.m_280056_(mc.f_91062_, timeStr, margin + 55, margin + 6, 0xFFFFFFFF, true);

            // Battery Level Indicator (three of four bars)
            String battery = "BAT [■■■□]";
            // Right-side text uses fixed offsets from the margin rather than measured text widths.
            graphics.m_280056_(mc.f_91062_, battery, screenWidth - margin - 75, margin + 6, 0xFF88FF88, true);

            // Audio input meter
            boolean moving = mc.f_91074_.m_20184_().m_165925_() > 0.002;
            // The meter only switches between two fixed strings, using the 0.002 movement
            // threshold.
            String vu = moving ? "AUDIO: [||||||||..]" : "AUDIO: [|||.......]";
            graphics.m_280056_(mc.f_91062_, vu, margin + 6, margin + 18, 0xFF88FF88, true);

            // Fake VHS timestamp in bottom corner
            String vhsDate = "NOV 14 1994  04:18:22 PM";
            graphics.m_280056_(mc.f_91062_, vhsDate, margin + 6, screenHeight - margin - 14, 0xFFDDDDDD, true);
            
            // Channel bracket
            String ch = "CH-01 [VHF]";
            graphics.m_280056_(mc.f_91062_, ch, screenWidth - margin - 75, margin + 18, 0xFFCCCCCC, true);

            // Left click flash status readout
            if (flashCooldownTicks <= 0) {
                // Ready exactly when the cooldown is spent, matching the check in onKeyInput.
                graphics.m_280056_(mc.f_91062_, "§f[L-CLICK] §aFLASH READY", screenWidth - margin - 140, screenHeight - margin - 14, 0xFF55FF55, true);
            } else {
                // Flash charging bar text
                int percent = ((FLASH_MAX_COOLDOWN - flashCooldownTicks) * 100) / FLASH_MAX_COOLDOWN;
                // Integer math: 35 ticks left gives (70 - 35) * 100 / 70 = 50, and 1 tick left
                // gives 98.
                graphics.m_280056_(mc.f_91062_, "§eFLASH CHARGING... [" + percent + "%]", screenWidth - margin - 150, screenHeight - margin - 14, 0xFFFFAA00, true);
            }

            RenderSystem.disableBlend();
        }

        // Analog camcorder HUD outside the Liminal Hallways
        boolean holdingCamcorder = mc.f_91074_.m_21205_().m_150930_(com.cyletec.mod.item.ModItems.ANALOG_CAMCORDER.get()) ||
                                   mc.f_91074_.m_21206_().m_150930_(com.cyletec.mod.item.ModItems.ANALOG_CAMCORDER.get());

        // The camcorder in either hand gets this HUD only outside the Liminal Hallways; inside,
        // the liminal HUD is used instead.
        if (holdingCamcorder && !inLiminal) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // 1. Find the distance to the closest Monster nearby
            boolean monsterNear = false;
            // Starts at 999, so the first monster found always becomes the nearest.
            double closestDist = 999.0;
            net.minecraft.world.phys.AABB searchBox = mc.f_91074_.m_20191_().m_82400_(28.0);
            java.util.List<net.minecraft.world.entity.monster.Monster> monsters = mc.f_91073_.m_45976_(net.minecraft.world.entity.monster.Monster.class, searchBox);
            for (net.minecraft.world.entity.monster.Monster m : monsters) {
                // Distance is measured for each monster in the 28 search box, keeping the
                // smallest.
                double d = mc.f_91074_.m_20270_(m);
                if (d < closestDist) {
                    closestDist = d;
                }
                // Set for any monster found, even one beyond 25 blocks, so the static check below
                // also tests the distance.
                monsterNear = true;
            }

            // 2. Draw dark green night vision tint background (semi-transparent overlay)
            int nvTintColor = 0x1A003311; // 10% alpha, dark green
            // An alpha byte of 0x1A is 26 of 255, about 10%.
            graphics.m_280509_(0, 0, screenWidth, screenHeight, nvTintColor);

            // 3. Draw tactical corner L-bracket HUD frame lines
            int margin = 20;
            int cornerLength = 24;
            int color = 0xFFFFFFFF; // White HUD frame lines
            
            // Top Left
            graphics.m_280509_(margin, margin, margin + cornerLength, margin + 2, color);
            graphics.m_280509_(margin, margin, margin + 2, margin + cornerLength, color);
            
            // Top Right
            graphics.m_280509_(screenWidth - margin - cornerLength, margin, screenWidth - margin, margin + 2, color);
            graphics.m_280509_(screenWidth - margin - 2, margin, screenWidth - margin, margin + cornerLength, color);
            
            // Bottom Left
            graphics.m_280509_(margin, screenHeight - margin - 2, margin + cornerLength, screenHeight - margin, color);
            graphics.m_280509_(margin, screenHeight - margin - cornerLength, margin + 2, screenHeight - margin, color);
            
            // Bottom Right
            graphics.m_280509_(screenWidth - margin - cornerLength, screenHeight - margin - 2, screenWidth - margin, screenHeight - margin, color);
            graphics.m_280509_(screenWidth - margin - 2, screenHeight - margin - cornerLength, screenWidth - margin, screenHeight - margin, color);

            // Center targeting reticle crosshair
            int cx = screenWidth / 2;
            int cy = screenHeight / 2;
            graphics.m_280509_(cx - 8, cy, cx + 8, cy + 1, 0x88FFFFFF);
            graphics.m_280509_(cx, cy - 8, cx + 1, cy + 8, 0x88FFFFFF);

            // REC recording blinker status
            if ((mc.f_91074_.f_19797_ / 15) % 2 == 0) {
                graphics.m_280056_(mc.f_91062_, "§c● REC", margin + 6, margin + 6, 0xFFFF2222, true);
            } else {
                graphics.m_280056_(mc.f_91062_, "§7[ REC ]", margin + 6, margin + 6, 0xFFAAAAAA, true);
            }

            // Tape timer and battery readout
            graphics.m_280056_(mc.f_91062_, "SP 0:14:08", margin + 60, margin + 6, 0xFFFFFFFF, true);
            graphics.m_280056_(mc.f_91062_, "BAT [■■■□]", screenWidth - margin - 75, margin + 6, 0xFF88FF88, true);

            // Tactical camcorder VHS writeout
            graphics.m_280056_(mc.f_91062_, "SEP 18 1996  03:42 AM", margin + 6, screenHeight - margin - 14, 0xFFDDDDDD, true);

            // 4. Draw static noise over the HUD when a monster is within 25 blocks
            if (monsterNear && closestDist < 25.0) {
                // Truncation gives a severity of 0 to 24: at 10 blocks it is 15, giving 4 + 15 * 2
                // = 34 bands per frame, and just under 25 blocks gives 4.
                int severity = (int)(25.0 - closestDist); // Higher severity when closer
                int staticBandCount = 4 + severity * 2;
                
                for (int i = 0; i < staticBandCount; i++) {
                    // Rows are rerolled every frame, so the static flickers.
                    int sy = RANDOM.nextInt(screenHeight);
                    int sh = 1 + RANDOM.nextInt(4);
                    graphics.m_280509_(0, sy, screenWidth, sy + sh, 0x44FFFFFF); // faint white static
                }
                
                String glitch = "§cSIGNAL CORRUPTED";
                graphics.m_280056_(mc.f_91062_, glitch, screenWidth - margin - 110, screenHeight - margin - 14, 0xFFFF4444, true);
            }

            RenderSystem.disableBlend();
        }

        // Flickering red marker while The Girl is within 65 blocks
        net.minecraft.world.phys.AABB girlSearchBox = mc.f_91074_.m_20191_().m_82400_(65.0);
        // Either entity type inside the 65 box turns the marker on; this runs in every dimension,
        // whatever HUD is shown.
        boolean hasGirlNearby = !mc.f_91073_.m_45976_(com.cyletec.mod.entity.TheGirlEntity.class, girlSearchBox).isEmpty() ||
                                !mc.f_91073_.m_45976_(com.cyletec.mod.entity.TheGirlStalkerEntity.class, girlSearchBox).isEmpty();
        if (hasGirlNearby) {
            int time = mc.f_91074_.f_19797_;
            // Beat pulse: 16-tick cycles, pulsing on/off
            if ((time % 16) < 10) {
                // Visible 10 ticks out of every 16; a quarter of frames shift the marker by -1, 0
                // or 1 pixel on each axis.
                int xJitter = (RANDOM.nextFloat() < 0.25f) ? (RANDOM.nextInt(3) - 1) : 0;
                int yJitter = (RANDOM.nextFloat() < 0.25f) ? (RANDOM.nextInt(3) - 1) : 0;
                
                // Color: bright red to deep crimson, tinting the 16x16 marker image
                int colorHeart = (time % 4 == 0) ? 0xFFFF1111 : 0xFFAA0000;
                
                // Splits the packed colour into 0 to 1 channels, so 0xFFFF1111 gives red 1.0 and
                // green and blue about 0.067; the brighter shade shows one tick in four.
                RenderSystem.setShaderColor(((colorHeart >> 16) & 0xFF) / 255.0f, ((colorHeart >> 8) & 0xFF) / 255.0f, (colorHeart & 0xFF) / 255.0f, 1.0f);
                graphics.m_280411_(GIRL_MARKER_TEXTURE, 12 + xJitter, 12 + yJitter, 16, 16, 0, 0, 16, 16, 16, 16);
                // Restoring white is needed, or later GUI drawing would stay tinted red.
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    };

}
