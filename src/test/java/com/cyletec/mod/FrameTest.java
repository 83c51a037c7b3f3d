package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.resources.sounds.SoundInstance;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J7 and J41 on the HUD, J44, J51, J59, J61, J62 and the model bake wrapper: what `frame` draws. */
class FrameTest {
    static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    /** Back in the overworld with every timed client effect run out. */
    private static void home() {
        game.run("/the_deleted tp overworld", "tick 80", "look 0 0");
    }

    @Test
    void hudDrawsTheClockAndClippy() {
        home();
        String frame = game.run("/the_deleted doomsday set 600", "tick", "frame");
        assertTrue(frame.contains("text \"SIGNAL LOST IN 09:59\""), frame);
        assertTrue(frame.contains("texture the_deleted:textures/gui/clippy.png"), frame);
        assertFalse(frame.contains("[WARN]"), frame);
    }

    @Test
    void corruptionAtZeroChecksSkyHudEntitiesSoundsAndModels() {
        home();
        String out = game.run("goto 200.5 65 200.5", "/the_deleted doomsday set 0", "tick 2", "frame");
        assertTrue(out.contains("text \"SIGNAL LOST\""), out);
        assertTrue(out.contains("vertices 448"), out);
        assertTrue(out.contains("ground minecraft:grass_block model the_deleted:no_texture"), out);
        assertTrue(out.contains("[SOUND] the_deleted:block.tv.static"), out);
        assertTrue(Integer.parseInt(out.replaceAll("(?s).*\nfills (\\d+).*", "$1")) > 300, out);
        game.run("/the_deleted spawn crawler");
        StringBuilder frames = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            frames.append(game.run("tick", "frame"));
        }
        assertTrue(frames.toString().matches("(?s).*the_deleted:crawler hidden.*"), frames.toString());
        assertTrue(frames.toString().matches("(?s).*the_deleted:crawler\n  texture.*"), frames.toString());
        String after = game.run("/the_deleted doomsday reset", "tick 2", "frame");
        assertTrue(after.contains("ground minecraft:grass_block model minecraft:grass_block"), after);
        assertTrue(after.contains("vertices 4\n"), after);
    }

    @Test
    void eachDimensionHasItsFog() {
        assertTrue(game.run("/the_deleted tp meadow", "frame")
                .contains("fog colour 0.55 0.65 0.72 (effects the_deleted:fractured_meadow_type)"));
        assertTrue(game.run("/the_deleted tp flooded", "frame")
                .contains("fog colour 0.08 0.13 0.12 thick (effects the_deleted:flooded_sector_type)"));
        assertTrue(game.run("/the_deleted tp rooftops", "frame")
                .contains("fog colour 0.12 0.13 0.08 thick (effects the_deleted:rooftops_type)"));
        home();
    }

    @Test
    void hallwaysWidenTheViewHideTheHudAndFlashOnAttack() {
        home();
        String frame = game.run("/the_deleted tp hallways", "tick", "frame");
        assertTrue(frame.contains("fov 75.0"), frame);
        assertTrue(frame.contains("fog colour 0.88 0.84 0.60 thick"), frame);
        assertTrue(frame.contains("hand hidden"), frame);
        assertTrue(frame.contains(" minecraft:hotbar "), frame);
        assertTrue(frame.contains("text \"● REC\"") && frame.contains("text \"[L-CLICK] FLASH READY\""), frame);
        String flash = game.run("press key.attack", "frame");
        assertTrue(flash.contains("[SOUND] the_deleted:backrooms.camera_flash"), flash);
        assertTrue(flash.contains("text \"FLASH CHARGING... [0%]\""), flash);
        home();
    }

    @Test
    void cameraShakesUntilItRunsOutAndTheCamcorderHudShows() {
        home();
        game.run("look 30 10", "/the_deleted event camera_shake");
        Matcher shaken = Pattern.compile("camera yaw (\\S+) pitch (\\S+) roll").matcher(game.run("frame"));
        assertTrue(shaken.find());
        assertNotEquals("30.00 10.00", shaken.group(1) + " " + shaken.group(2));
        assertTrue(game.run("tick 60", "frame").contains("camera yaw 30.00 pitch 10.00 roll 0.00 fov 70.0"));
        String camcorder = game.run("slot 1", "pick the_deleted:analog_camcorder", "frame");
        assertTrue(camcorder.contains("text \"SEP 18 1996  03:42 AM\""), camcorder);
        game.run("slot 0");
    }

    @Test
    void hallwaysHumAndMakeNoises() {
        home();
        String out = game.run("/the_deleted tp hallways", "tick 302");
        assertTrue(out.contains("[SOUND] the_deleted:backrooms.fluorescent_buzz"), out);
        assertTrue(out.matches("(?s).*\\[SOUND\\] the_deleted:backrooms\\.(bulb_drop|echoing_alarm|carpet_vacuum).*"), out);
        home();
        for (SoundInstance sound : game.main.minecraft.m_91106_().getPlaying()) {
            assertNotEquals("backrooms.fluorescent_buzz", sound.getSound().m_11660_().m_135815_());
        }
    }

    @Test
    void billboardShowsItsStateTextureOnACameraFacingQuad() {
        home();
        String idle = game.run("goto 100.5 65 100.5", "/the_deleted spawn watcher", "frame");
        assertTrue(idle.contains("  texture the_deleted:textures/entity/watcher_idle.png\n"
                + "  vertex 0.45 -1.62 4.00 uv 0 1\n  vertex -0.45 -1.62 4.00 uv 1 1\n"
                + "  vertex -0.45 1.18 4.00 uv 1 0\n  vertex 0.45 1.18 4.00 uv 0 0"), idle);
        String watched = game.run("goto 100.5 65 96.5", "tick", "frame");
        assertTrue(watched.contains("  texture the_deleted:textures/entity/watcher_active.png"), watched);
        assertEquals(-1, watched.indexOf("[WARN]"), watched);
    }
}
