/*
 * Checks each item through one shared game, driven by text commands whose printed output (chat,
 * action bar, sounds, screens, status, block states) the asserts search. Every test except the
 * lucky paperclip test calls hold first, which returns to the overworld, moves to a spot of its
 * own on the x = z diagonal and puts the item in hotbar slot 0. Paranoia, inventory, effects and
 * the level's clock carry over from test to test because the game is shared, so tests that read
 * paranoia set it themselves before they act. me() supplies the UUID that DeletedDirector's
 * paranoia lookups take.
 */
package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.cyletec.mod.util.DeletedDirector;

import org.junit.jupiter.api.Test;

/** J13-J22, J57: the items used, used on blocks, carried and held. */
class ItemsTest extends GameTest {
    // Each test starts in the overworld at its own spot, holding the item in hotbar slot 0.
    static String hold(String item, int x, String... lines) {
        // Teleporting first brings back a player whom an earlier test left in another dimension.
        // The item name may carry a count after a space, as "calming_pills 2" does.
        game.run("/the_deleted tp overworld", "goto " + x + " 65 " + x, "look 0 0", "slot 0", "pick the_deleted:" + item);
        // Only the output of the given lines comes back, so the setup's own chat cannot satisfy an
        // assert by accident.
        return game.run(lines);
    }

    static UUID me() {
        // The key that DeletedDirector.getParanoia and setParanoia take.
        return game.main.player.m_20148_();
    }

    // J13
    @Test
    void oldPhotographPrintsItsLinesAndWritesTheLog() {
        String out = hold("old_photograph", 0, "use");
        has(out, "[SOUND] the_deleted:ambient.whisper", "[CHAT] [Photograph] A faded Polaroid from 2011.",
                "[CHAT] [Hint on back] 'Scrawled in pencil");
        assertTrue(game.file("the_deleted/recovered_photo_log.txt").contains("Subject: Player"));
    }

    // J14
    @Test
    void memoryFragmentsShowTheirTierAndTheThirdLiftsToRooftops() {
        assertTrue(hold("memory_fragment_1", 0, "status").contains("Tier 1 / 3\n  A cracked piece of erased code"));
        assertTrue(hold("memory_fragment_2", 0, "status").contains("Tier 2 / 3\n  It pulses with a faint retro buzz"));
        // The anchor is placed against the ground block, so the fragment is used one block higher,
        // at 3 65 3.
        game.run("/the_deleted tp meadow", "pick the_deleted:void_anchor", "useon 3 64 3", "pick the_deleted:memory_fragment_3");
        // The first status shows the fragment's text while still in the meadow. The second shows
        // the dimension after the use.
        String out = game.run("status", "useon 3 65 3", "status");
        has(out, "Hold this near a Void Anchor in the Meadow to ascend to Rooftops.",
                "[CHAT] [Anchor] Fragment resonating with the high frequency... Ascending to Rooftops.",
                "dimension the_deleted:rooftops");
    }

    // J15
    @Test
    void coreShardHumsHealsAndClearsParanoia() {
        game.run("/the_deleted paranoia 60");
        // Paranoia was set to 60 just before, so reading 0 afterwards shows that the shard cleared
        // the whole amount.
        String out = hold("core_shard", 20, "use", "status");
        has(out, "[SOUND] the_deleted:core.hum", "[CHAT] [Core Shard] Purifying anomaly residues... Paranoia cleansed to 0.",
                "regeneration 2 (200 ticks), resistance 2 (200 ticks)");
        assertEquals(0, DeletedDirector.getParanoia(me()));
    }

    // J16
    @Test
    void camcorderNamesTheNearestMonsterAndGivesNightVisionWhileHeld() {
        // Facing south (look 0 0), the watcher spawns 4 blocks ahead, which is why the radar
        // reports about 4m [SOUTH].
        String out = hold("analog_camcorder", 300, "/the_deleted spawn watcher", "use", "tick", "status");
        has(out, "[SOUND] the_deleted:item.camcorder.click",
                "[CHAT] [RADAR WARNING] PROXIMITY SENSOR TRIGGERED: 'Watcher' detected ~4m [SOUTH]!", "[CHAT] [REC TELEMETRY]",
                "night_vision 1 (220 ticks)");
    }

    // J17
    @Test
    void flashlightTogglesDrainsAndFlickersNearMonsters() {
        // Forty ticks after switching on, the status expects 1198 of 1200 durability.
        String on = hold("analog_flashlight", 1000, "use", "tick 40", "status");
        has(on, "[CHAT] [Flashlight] ON", "durability 1198/1200\n  Status: ACTIVE");
        // A monster the director brings near may cut the light on some ticks, never on all.
        boolean lit = false;
        // The loop stops at the first tick that shows fresh 240-tick night vision, and gives up
        // after 20 ticks.
        for (int i = 0; i < 20 && !lit; i++) {
            lit = game.run("tick", "status").contains("night_vision 1 (240 ticks)");
        }
        assertTrue(lit);
        // A monster within 18 blocks cuts the light on a quarter of the ticks.
        game.run("/the_deleted spawn hollowed", "goto 1000 65 988");
        boolean flickered = false;
        for (int i = 0; i < 40 && !flickered; i++) {
            flickered = !game.run("tick", "status").contains("night_vision");
        }
        assertTrue(flickered);
        String off = game.run("use", "status");
        has(off, "[CHAT] [Flashlight] OFF", "Status: STANDBY");
    }

    // J18
    @Test
    void bypassTabletOpensTheTerminalOnlyNearAGlitchCore() {
        // At -300 no core has been placed, so the tablet reports 0/1.
        String far = hold("bypass_tablet", -300, "use");
        has(far, "[CHAT] [TABLET] Searching for Glitch Core frequency... Out of range (0/1).");
        // Right-clicking the ground near the core: the stone passes, so the tablet's own use runs.
        String near = game.run("slot 1", "pick the_deleted:glitch_core", "useon -295 64 -295", "slot 0", "useon -300 64 -300", "key 256");
        has(near, "[SCREEN] BypassTerminalScreen");
        assertFalse(near.contains("Out of range"), near);
    }

    // J19
    @Test
    void calmingPillsCalmCleanseAndHeal() {
        game.run("tick 241");
        // Two pills are given so that one is still held after the use. Paranoia then falls from 50
        // to 15, a drop of 35.
        String out = hold("calming_pills 2", 40, "/the_deleted tp overworld", "/the_deleted paranoia 50", "use", "status");
        has(out, "[CHAT] [Medicine] You take a calming sedative.", "effects regeneration 1 (160 ticks)",
                "held [0] 1 Calming Pills");
        assertEquals(15, DeletedDirector.getParanoia(me()));
    }

    // J20
    @Test
    void luckyPaperclipCalmsOnceThenCoolsDownAndDrainsWhileCarried() {
        game.run("/the_deleted paranoia 50");
        // The second use comes at once and falls inside the cooldown. That is why the gift line
        // must appear exactly once and paranoia reads 50 - 15 = 35.
        String out = hold("lucky_paperclip", 60, "use", "status", "use");
        has(out, "[ACTIONBAR] [Clippy] A little gift from me. Paranoia -15.", "speed 1 (200 ticks)");
        assertEquals(1, out.split("A little gift").length - 1, out);
        assertEquals(35, DeletedDirector.getParanoia(me()));
        long time = game.main.player.m_284548_().m_46467_();
        // Slot 1 leaves the paperclip carried but not held. Waiting 599 - time % 600 ticks ends
        // one tick before the next multiple of 600: at time 1234 it waits 565 ticks to 1799, so
        // the single tick after it lands on 1800.
        game.run("slot 1", "tick " + (599 - time % 600));
        int before = DeletedDirector.getParanoia(me());
        game.run("tick");
        // The director's own decay (once every 160 ticks in the overworld) may fall on the same tick.
        int after = DeletedDirector.getParanoia(me());
        assertTrue(after == before - 1 || after == before - 2, before + " -> " + after);
    }

    // J21
    @Test
    void researchNotesPrintTheirLogs() {
        String[] titles = {"The Basement Anchor", "The Fractured Expanse", "Survival & The Smiling Face",
                "Ascending to the Skyline", "The Final Protocol: Shatter the Core"};
        for (int n = 1; n <= 5; n++) {
            // titles is indexed from 0 while notes are numbered from 1.
            String out = hold("research_note_" + n, 80, "use");
            assertTrue(out.contains("[CHAT] [RESEARCH LOG #" + n + "] " + titles[n - 1]), out);
        }
    }

    // J22
    @Test
    void cursedCassettePlaysTapeEntry44OnTheRetroTv() {
        // The TV is placed 2 blocks ahead of the player, who faces south, and the cassette is then
        // used on the TV's own block, 100 65 102.
        String out = hold("crt_tv", 100, "useon 100 64 102", "pick the_deleted:cursed_cassette", "useon 100 65 102", "block 100 65 102");
        has(out, "[SOUND] the_deleted:voice.tape_entry44", "[CHAT] [TAPE RECOVERED - 1996] Playing analog audio...", "Entry #44",
                "the_deleted:crt_tv[facing=north,powered=true]");
    }

    // J57
    @Test
    void sleepingWithThePhotographFallsIntoTheMeadow() {
        // Ninety-nine ticks after sleeping the player is still in the overworld. The next tick,
        // checked below, moves them to the meadow.
        String out = hold("old_photograph", 120, "sleep", "tick 99", "status");
        has(out, "[CHAT] [SLEEP] Your mind slips into an erased memory sector...", "blindness 1 (41 ticks)",
                "nausea 1 (61 ticks)", "dimension minecraft:overworld");
        assertTrue(game.run("tick", "status").contains("dimension the_deleted:fractured_meadow"));
    }
}
