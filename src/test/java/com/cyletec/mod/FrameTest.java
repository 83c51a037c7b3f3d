package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J43 and J41 on the HUD, J44, J51, J59, J61, J62 and the model bake wrapper: what `frame` draws. */
class FrameTest extends GameTest {
    // Each test waits at home first: no crawler comes there.
    @BeforeAll
    static void guardHome() {
        // All tests in this class start from here, so one guard serves them all.
        game.run("/the_deleted tp overworld");
        keepStalkersAway();
    }

    /** The vertices a frame drew besides its entities' quads: the corrupted sky and HUD. */
    private static int skyVertices(String frame) {
        // Total vertices minus the listed entity vertex lines. For example, 452 in all with 4
        // vertex lines gives 448.
        return Integer.parseInt(frame.replaceAll("(?s).*\nvertices (\\d+).*", "$1")) - (frame.split("\n  vertex ").length - 1);
    }

    /** Back in the overworld with every timed client effect run out. */
    private static void home() {
        // 80 ticks outlast the timed effects these tests start, such as the 25 ticks of night
        // vision.
        game.run("/the_deleted tp overworld", "tick 80", "look 0 0");
    }

    // J43 branch: above two minutes the HUD clock counts down on the client; J41: the Clippy overlay draws
    @Test
    void hudDrawsTheClockAndClippy() {
        home();
        // Set to 600 seconds, then one tick on the client gives 09:59.
        String frame = game.run("/the_deleted doomsday set 600", "tick", "frame");
        has(frame, "text \"SIGNAL LOST IN 09:59\"", "texture the_deleted:textures/gui/clippy.png");
        assertFalse(frame.contains("[WARN]"), frame);
    }

    // J44
    @Test
    void corruptionAtZeroChecksSkyHudEntitiesSoundsAndModels() {
        home();
        // The half-block coordinates stand the player on one block's middle. Two ticks let the
        // zero reach the client.
        String out = game.run("goto 200.5 65 200.5", "/the_deleted doomsday set 0", "tick 2", "frame");
        has(out, "text \"SIGNAL LOST\"", "ground minecraft:grass_block model the_deleted:no_texture",
                "[SOUND] the_deleted:block.tv.static");
        assertEquals(448, skyVertices(out), out);
        // "fills" is read from the frame and must pass 300 while the world is corrupted.
        assertTrue(Integer.parseInt(out.replaceAll("(?s).*\nfills (\\d+).*", "$1")) > 300, out);
        game.run("/the_deleted spawn crawler");
        StringBuilder frames = new StringBuilder();
        // The crawler is drawn on some frames and hidden on others, so nine frames are gathered to
        // see both.
        for (int i = 0; i < 9; i++) {
            frames.append(game.run("tick", "frame"));
        }
        assertTrue(frames.toString().matches("(?s).*the_deleted:crawler hidden.*"), frames.toString());
        assertTrue(frames.toString().matches("(?s).*the_deleted:crawler\n  texture.*"), frames.toString());
        String after = game.run("/the_deleted doomsday reset", "tick 2", "frame");
        has(after, "ground minecraft:grass_block model minecraft:grass_block");
        // After reset the sky and HUD add no vertices.
        assertEquals(0, skyVertices(after), after);
    }

    // J51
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

    // J59
    @Test
    void hallwaysWidenTheViewHideTheHudAndFlashOnAttack() {
        home();
        String frame = game.run("/the_deleted tp hallways", "tick", "frame");
        // The hallways use fov 75, against 70 in the overworld.
        has(frame, "fov 75.0", "fog colour 0.88 0.84 0.60 thick", "hand hidden", " minecraft:hotbar ", "text \"● REC\"",
                "text \"[L-CLICK] FLASH READY\"");
        String flash = game.run("press key.attack", "frame");
        has(flash, "[SOUND] the_deleted:backrooms.camera_flash", "text \"FLASH CHARGING... [0%]\"");
        // The flash is sent to the server, which gives its sender 25 ticks of night vision.
        has(game.run("status"), "night_vision 1 (25 ticks)");
        home();
    }

    // J59 branch: the camcorder HUD outside the hallways
    @Test
    void camcorderHudShowsWhileHeldOutsideTheHallways() {
        home();
        String camcorder = game.run("slot 1", "pick the_deleted:analog_camcorder", "frame");
        has(camcorder, "text \"SEP 18 1996  03:42 AM\"");
        game.run("slot 0");
    }

    // J61
    @Test
    void hallwaysHumAndMakeNoises() {
        home();
        String out = game.run("/the_deleted tp hallways", "tick 302");
        has(out, "[SOUND] the_deleted:backrooms.fluorescent_buzz");
        // Each noise is picked at random, so any one of the three passes.
        assertTrue(out.matches("(?s).*\\[SOUND\\] the_deleted:backrooms\\.(bulb_drop|echoing_alarm|carpet_vacuum).*"), out);
        home();
    }

    // J62
    @Test
    void billboardShowsItsStateTextureOnACameraFacingQuad() {
        home();
        String idle = game.run("goto 100.5 65 100.5", "/the_deleted spawn watcher", "frame");
        // The quad is 0.9 wide (±0.45) and 2.8 high (-1.62 to 1.18), 4 blocks ahead. Its u runs
        // from 1 back to 0 across the x axis.
        assertTrue(idle.contains("  texture the_deleted:textures/entity/watcher_idle.png\n"
                + "  vertex 0.45 -1.62 4.00 uv 0 1\n  vertex -0.45 -1.62 4.00 uv 1 1\n"
                + "  vertex -0.45 1.18 4.00 uv 1 0\n  vertex 0.45 1.18 4.00 uv 0 0"), idle);
        // Moving to z 96.5 puts the player 8 blocks from the watcher, still facing it.
        String watched = game.run("goto 100.5 65 96.5", "tick", "frame");
        has(watched, "  texture the_deleted:textures/entity/watcher_active.png");
        assertEquals(-1, watched.indexOf("[WARN]"), watched);
    }
}
