/*
 * JUnit tests for the game's start and the simpler /the_deleted commands, each driving the running
 * game with console lines and matching what it printed or wrote to the game directory. readBoot
 * runs once before any test and keeps the boot output and whether the clue file already existed.
 * Both are read there because every run clears the print buffer and one test deletes that file. J6
 * also reads paranoia back through DeletedDirector instead of trusting the chat reply alone.
 */
package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.cyletec.mod.client.DoomsdayClientState;
import com.cyletec.mod.util.DeletedDirector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J1, J6, J10, J11, J12, J58: the start, the first join and the plain command branches. */
class StartTest extends GameTest {
    static String boot;
    // Whether the first join wrote its clue, seen before any command can write it.
    static boolean clueAfterBoot;

    @BeforeAll
    static void readBoot() {
        // printed() returns and clears the buffer, and run clears it again before its own lines,
        // so this must come before any run or the boot text is lost.
        boot = game.printed();
        clueAfterBoot = Files.exists(TestGame.GAME_DIR.resolve("the_deleted/readme_notice.txt"));
    }

    // J1
    @Test
    void loadingRegistersTheModAndItsTab() {
        assertFalse(boot.contains("[ERROR]") || boot.contains("[WARN]"), boot);
        String tab = game.run("tab");
        has(tab, "the_deleted:bypass_tablet Bypass Tablet", "the_deleted:crt_tv Retro TV");
        String status = game.run("slot 3", "pick the_deleted:bypass_tablet", "status");
        has(status, "dimension minecraft:overworld", "held [3] 1 Bypass Tablet");
        assertTrue(game.run("pick minecraft:stone").contains("[ERROR]"));
    }

    // J6
    @Test
    void paranoiaIsSetWithinItsRange() {
        assertTrue(game.run("/the_deleted paranoia 40").contains("[CHAT] [The Deleted] Paranoia set to 40"));
        assertEquals(40, DeletedDirector.getParanoia(game.main.player.m_20148_()));
        // 101 must be refused, and neither refused command may change the stored 40 checked below.
        assertTrue(game.run("/the_deleted paranoia 101").startsWith("[ERROR]"));
        assertTrue(game.run("/the_deleted nonsense").startsWith("[ERROR]"));
        assertEquals(40, DeletedDirector.getParanoia(game.main.player.m_20148_()));
    }

    // J10
    @Test
    void playVoicePlaysTheLineAndNamesIt() {
        String out = game.run("/the_deleted play_voice intruder_see");
        has(out, "[SOUND] the_deleted:voice.intruder_see", "[CHAT] [The Deleted] Playing voice: I see you");
    }

    // J11
    @Test
    void clueWritesTheKeyFilesWhoseSegmentsMakeTheKey() throws Exception {
        // The first join already wrote this file; deleting it makes the command's own write the
        // thing under test.
        Files.delete(TestGame.GAME_DIR.resolve("the_deleted/readme_notice.txt"));
        assertTrue(game.run("/the_deleted clue").contains("Test clue written"));
        assertTrue(game.file("the_deleted/readme_notice.txt").contains("Subject identifier: Player"));
        // The key rebuilt from the clue files' segments must equal the stored key file, with
        // surrounding whitespace trimmed.
        assertEquals(game.file("the_deleted/.sector_cipher.dat").trim(), keyFromClueFiles());
    }

    // J12
    @Test
    void giveItemsFillsTheInventory() {
        String status = game.run("/the_deleted give_items", "status");
        has(status, "Added all mod items", "8 Calming Pills (the_deleted:calming_pills)", "4 Watcher Spawn Egg",
                "2 Meadow Gatekeeper Spawn Egg", "1 Retro TV (the_deleted:crt_tv)");
    }

    // J58
    @Test
    void firstJoinWritesTheClueAndSyncsTheClock() {
        assertTrue(clueAfterBoot);
        // 24000 ticks is 20 minutes at 20 ticks a second.
        assertEquals(24000, DoomsdayClientState.getRemainingTicks());
    }
}
