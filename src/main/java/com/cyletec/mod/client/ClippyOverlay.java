/*
 * Draws a Clippy sprite and hint bubble in the bottom-right corner of the HUD, driven by the
 * client tick. onClientTick runs once per tick. It drains the two key mappings, recomputes mood
 * through updateMood, counts down the glitch, visibility and cooldown timers, and picks a new hint
 * when the dimension changes or the cooldown runs out. OVERLAY only reads the static state the
 * tick writes (mood, glitchTicks, currentHint, hintVisibleTicks), so it draws whatever the latest
 * tick left. showHint is the one place a non-null hint is set and both hint timers are restarted.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.cyletec.mod.entity.TheGirlEntity;
import com.cyletec.mod.entity.TheGirlStalkerEntity;
import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_deleted", value = Dist.CLIENT)
public class ClippyOverlay {
    private static final ResourceLocation CLIPPY_TEXTURE =
            new ResourceLocation("the_deleted", "textures/gui/clippy.png");
    /**
     * The 64x80 texture is drawn at exactly half size, 32x40, kept 8 pixels from the right and
     * bottom edges.
     */
    private static final int TEX_W = 64;
    private static final int TEX_H = 80;
    private static final int CLIPPY_W = 32;
    private static final int CLIPPY_H = 40;
    private static final int MARGIN = 8;

    private static final int HINT_VISIBLE_TICKS = 240; // 12 seconds
    private static final int HINT_COOLDOWN_TICKS = 1200; // 60 seconds

    private static final String DIE_CHANT = "\u00A74DIE. DIE. DIE. DIE. DIE.";
    private static final Random RANDOM = new Random();

    // ── mood system ─────────────────────────────────────
    private static final int MOOD_CALM = 0;
    /**
     * Mood only takes these three values and is written only in updateMood. OVERLAY reads it for
     * bob speed and border color, and pickHint reads it for hint priority.
     */
    private static final int MOOD_WORRIED = 1;
    private static final int MOOD_PANIC = 2;

    private static int mood = MOOD_CALM;
    // Recomputed every tick in updateMood.
    private static boolean girlNearby = false;

    // ── snow glitch effect ──────────────────────────────
    private static int glitchTicks = 0;
    /**
     * Counts down one per tick. On reaching zero it starts a 6-tick glitch and is reset to a
     * random 1200 to 2999 ticks.
     */
    private static int nextGlitchIn = 1200; // first glitch after 60s

    /**
     * Every pool is read only through pick, which needs a non-empty array.
     */
    private static final String[] PANIC_HINTS = {
        "Your health is critical! Fall back and heal. Now.",
        "Only 3 hearts left?! Hide, breathe, then keep moving."
    };
    private static final String[] GIRL_HINTS = {
        "Don't look back. Whatever you do, don't look back.",
        "She is here. Keep walking. Don't stop."
    };
    private static final String[] DARK_HINTS = {
        "The dark scares me. Do you have a flashlight?",
        "Light level zero. The dark... loves things."
    };
    private static final String[] MONSTER_HINTS = {
        "They're too quiet around here. And too close.",
        "Multiple shadows are roaming. Keep your distance."
    };

    /**
     * Stays set after hintVisibleTicks reaches zero, so OVERLAY checks both fields before drawing
     * the bubble.
     */
    private static String currentHint = null;
    private static int hintVisibleTicks = 0;
    private static int hintCooldownTicks = 400; // initial delay

    /**
     * Reset to null whenever no world is loaded, so the first tick in a world counts as a
     * dimension change and shows a hint at once.
     */
    private static ResourceKey<Level> lastDimension = null;

    /** Clippy's on-screen position, anchored to the bottom-right corner. */
    private static int clippyX(int screenWidth) { return screenWidth - CLIPPY_W - MARGIN; }

    private static int clippyY(int screenHeight) { return screenHeight - CLIPPY_H - MARGIN; }

    public static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        // Draws nothing unless both f_91074_ and f_91073_ are present and f_92062_ is off.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;
        // Don't render on top of another full screen (inventory, pause menu...).
        if (mc.f_91080_ != null) return;

        // Vertical bob; faster while panicking.
        int bobCycle = (mood == MOOD_PANIC) ? 12 : 40;
        // With the calm cycle of 40, the sprite rests for 20 ticks and is raised for 20; in panic
        // the cycle is 12, so it switches every 6 ticks.
        int bob = (mc.f_91074_.f_19797_ % bobCycle < (bobCycle / 2)) ? 0 : 1;

        int cx = clippyX(screenWidth);
        // Subtracting the bob moves the sprite up by one pixel.
        int cy = clippyY(screenHeight) - bob;

        RenderSystem.enableBlend();

        // Glitch: while active, render the texture as horizontal slices with
        // random horizontal offsets.
        if (glitchTicks > 0) {
            final int sliceH = 4;
            // Twenty 4-row source slices, each mapped to a 2-pixel-high strip. For sy 40, dstY is
            // cy + 40*40/80 = cy + 20, and dstH is 4*40/80 = 2.
            for (int sy = 0; sy < TEX_H; sy += sliceH) {
                // nextInt(5) gives 0..4; minus 2 gives -2..2; doubled, the shift is always one of
                // -4, -2, 0, 2 or 4.
                int offset = (RANDOM.nextInt(5) - 2) * 2; // -4..4 px
                int dstY = cy + sy * CLIPPY_H / TEX_H;
                int dstH = sliceH * CLIPPY_H / TEX_H;
                graphics.m_280411_(CLIPPY_TEXTURE, cx + offset, dstY, CLIPPY_W, dstH,
                        0, sy, TEX_W, sliceH, TEX_W, TEX_H);
            }
        } else {
            // Clippy sprite (64x80 texture drawn at 32x40).
            graphics.m_280411_(CLIPPY_TEXTURE, cx, cy, CLIPPY_W, CLIPPY_H, 0, 0, TEX_W, TEX_H, TEX_W, TEX_H);
        }
        RenderSystem.disableBlend();

        // Hint bubble — a bordered box whose color reflects the mood.
        if (currentHint != null && hintVisibleTicks > 0) {
            int textW = mc.f_91062_.m_92895_(currentHint);
            // Places the bubble left of the sprite, clamped to x 2. With a screen width of 320, cx
            // is 280, and a 200-pixel text gives bx = 64.
            int bx = Math.max(2, cx - textW - 16);
            int by = cy + 10;

            int border;
            // The chant's dark red border wins over any mood; after that, panic, then worried,
            // then the calm grey.
            if (DIE_CHANT.equals(currentHint)) {
                border = 0xFFAA0000;
            } else if (mood == MOOD_PANIC) {
                border = 0xFFFF4444;
            } else if (mood == MOOD_WORRIED) {
                border = 0xFFFFCC55;
            } else {
                border = 0xFF8A93A0;
            }

            // The background runs 3 pixels past the text on each side and down to by+11, enough
            // for one line of text.
            graphics.m_280509_(bx - 3, by - 3, bx + textW + 3, by + 11, 0xE0101418);
            graphics.m_280509_(bx - 3, by - 3, bx + textW + 3, by - 2, border);
            // A small 5x5 square under the bubble, at cx+2 to cx+7, bridging toward the sprite.
            graphics.m_280509_(cx + 2, by + 2, cx + 7, by + 7, 0xE0101418);
            graphics.m_280056_(mc.f_91062_, currentHint, bx, by, 0xFFDDE3EA, false);
        }
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase keeps every timer to one step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // With no world loaded the hint and the remembered dimension are cleared, so nothing stale
        // reappears on the next world join.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            currentHint = null;
            lastDimension = null;
            // Discard a buffered key press while no world is loaded.
            ClippyKeybinds.HINT_KEY.m_90859_();
            ClippyKeybinds.TRADE_KEY.m_90859_();
            return;
        }

        // Hint key: request a tip immediately (ignores cooldown).
        while (ClippyKeybinds.HINT_KEY.m_90859_()) {
            showHint(pickHint(mc));
        }

        // Trade key: open the trade terminal.
        while (ClippyKeybinds.TRADE_KEY.m_90859_()) {
            // Presses while f_91080_ is set are consumed without opening anything, so repeated
            // presses never stack terminals.
            if (mc.f_91080_ == null) {
                mc.m_91152_(new ClippyTradeScreen());
            }
        }

        // Runs before the automatic-hint check so those hints use this tick's mood. It may call
        // showHint itself when panic begins.
        updateMood(mc);

        // Snow glitch: brief garbled burst, then a quiet static hiss.
        if (glitchTicks > 0) glitchTicks--;
        // Pre-decrement: the burst starts on the tick the counter reaches zero, lasts 6 ticks, and
        // plays a quiet, high-pitched static.
        if (--nextGlitchIn <= 0) {
            glitchTicks = 6;
            nextGlitchIn = 1200 + RANDOM.nextInt(1800);
            mc.f_91073_.m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                    ModSounds.TV_STATIC.get(), SoundSource.PLAYERS, 0.25f, 1.8f);
        }

        // Both timers stop at zero rather than going negative.
        if (hintVisibleTicks > 0) hintVisibleTicks--;
        if (hintCooldownTicks > 0) hintCooldownTicks--;

        ResourceKey<Level> dim = mc.f_91073_.m_46472_();
        // Compares the key by reference with the one seen last tick. The return skips the cooldown
        // check below, which showHint has just reset anyway.
        if (dim != lastDimension) {
            lastDimension = dim;
            // Arriving in ROOFTOPS_LEVEL always shows the chant, with a louder, lower static than
            // the periodic glitch.
            if (dim.equals(ModDimensions.ROOFTOPS_LEVEL)) {
                mc.f_91073_.m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                        ModSounds.TV_STATIC.get(), SoundSource.PLAYERS, 0.6f, 0.7f);
                showHint(DIE_CHANT);
            } else {
                showHint(pickHint(mc));
            }
            return;
        }

        if (hintCooldownTicks <= 0) {
            showHint(pickHint(mc));
        }
    }

    private static void showHint(String hint) {
        // A null hint leaves the current hint and both timers unchanged.
        if (hint == null) return;
        currentHint = hint;
        if (DIE_CHANT.equals(hint)) {
            // The chant forces a longer glitch.
            glitchTicks = Math.max(glitchTicks, 14);
        }
        hintVisibleTicks = HINT_VISIBLE_TICKS;
        hintCooldownTicks = HINT_COOLDOWN_TICKS;

        // Clippy "speaks" with a soft click.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            mc.f_91073_.m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                    ModSounds.TV_CLICK.get(), SoundSource.PLAYERS, 0.5f, 1.4f);
        }
    }

    private static void updateMood(Minecraft mc) {
        int previousMood = mood;
        // Only the non-panic branch recomputes girlNearby, so it stays false while panicking.
        girlNearby = false;

        // The panic threshold is inclusive, so a value of exactly 6.0 already panics and skips the
        // light, monster and girl checks.
        if (mc.f_91074_.m_21223_() <= 6.0f) {
            mood = MOOD_PANIC;
        } else {
            // Worried in darkness, near three or more hostiles, or when the girl is close.
            int light = mc.f_91073_.m_46803_(mc.f_91074_.m_20183_());
            // Monsters are counted within the bounding box grown by 24 blocks; the girl search
            // below uses 65.
            AABB near = mc.f_91074_.m_20191_().m_82400_(24.0);
            int monsters = mc.f_91073_.m_45976_(Monster.class, near).size();

            AABB girlSearch = mc.f_91074_.m_20191_().m_82400_(65.0);
            girlNearby = !mc.f_91073_.m_45976_(TheGirlEntity.class, girlSearch).isEmpty()
                    || !mc.f_91073_.m_45976_(TheGirlStalkerEntity.class, girlSearch).isEmpty();

            // Example: light 3, two monsters and no girl give calm; light 2 or a third monster
            // gives worried.
            mood = (light > 2 && monsters < 3 && !girlNearby) ? MOOD_CALM : MOOD_WORRIED;
        }

        // Entering a panic mood shows a panic hint right away.
        if (mood == MOOD_PANIC && previousMood != MOOD_PANIC) {
            showHint(pick(PANIC_HINTS));
        }
    }

    /**
     * Uniform pick; an empty pool would make nextInt throw.
     */
    private static String pick(String[] pool) { return pool[RANDOM.nextInt(pool.length)]; }

    /**
     * Priority runs panic, girl, worried, water with cassette, dimension-specific, trade teaser,
     * general. The first rule that returns wins, so the result is never null.
     */
    private static String pickHint(Minecraft mc) {
        ResourceKey<Level> dim = mc.f_91073_.m_46472_();
        ItemStack cassette = new ItemStack(ModItems.CURSED_CASSETTE.get());
        boolean hasCassette = mc.f_91074_.m_150109_().m_36063_(cassette);

        // Critically hurt: Clippy panics first.
        if (mood == MOOD_PANIC) return pick(PANIC_HINTS);

        // The girl is nearby: warn about her instead of anything else.
        if (girlNearby) return pick(GIRL_HINTS);

        // Danger close: Clippy gets worried (and sometimes scared in the dark).
        if (mood == MOOD_WORRIED) {
            int light = mc.f_91073_.m_46803_(mc.f_91074_.m_20183_());
            // In light of 2 or less, a dark hint comes half the time. Otherwise 0.5 * 0.35 = 0.175
            // gives a monster hint, and the remaining 0.325 falls through to the rules below.
            if (light <= 2 && RANDOM.nextFloat() < 0.5f) return pick(DARK_HINTS);
            if (RANDOM.nextFloat() < 0.35f) return pick(MONSTER_HINTS);
        }

        // Needs m_20069_ and a matching cassette stack in the inventory, and is skipped inside
        // FLOODED_SECTOR_LEVEL, which has its own hints.
        if (mc.f_91074_.m_20069_() && hasCassette && !dim.equals(ModDimensions.FLOODED_SECTOR_LEVEL)) {
            return "Water... it carries the frequency. Play the cassette now.";
        }

        if (dim.equals(ModDimensions.FLOODED_SECTOR_LEVEL)) {
            return RANDOM.nextBoolean()
                    ? "Find a 4x4 deep drain. Dive for 3 seconds and wake up at home."
                    : "Don't wander under the burnt-out lamps. Stay in the light.";
        }
        if (dim.equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
            return RANDOM.nextBoolean()
                    ? "Left-click = flash. A lifesaver in dark rooms."
                    : "Some walls are soft... sometimes you slip right through.";
        }
        if (dim.equals(ModDimensions.ROOFTOPS_LEVEL)) {
            // 35% chant; the other 65% is split evenly between the two rooftop tips.
            if (RANDOM.nextFloat() < 0.35f) return DIE_CHANT;
            return RANDOM.nextBoolean()
                    ? "Don't stare at the Broadcaster for more than 10 seconds."
                    : "Fragment III is on the rooftops. Don't fight the Architect - cut the broadcast.";
        }
        if (dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL)) {
            return "Collect the fragments. The Anchor will take you home.";
        }

        // Trade teaser
        if (RANDOM.nextInt(4) == 0) {
            return "Bring me one of each fragment and I'll give you something special. Right-click me!";
        }

        return RANDOM.nextBoolean()
                ? "Find the shelter. It all started there."
                : "Don't stare into the mirror for long. 15% is a bigger chance than you think.";
    }
}
