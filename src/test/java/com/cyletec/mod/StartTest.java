package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.cyletec.mod.client.DoomsdayClientState;
import com.cyletec.mod.util.DeletedDirector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J1, J6, J10, J11, J12, J58: the start, the first join and the plain command branches. */
class StartTest {
    static TestGame game;
    static String boot;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
        boot = game.printed();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @Test
    void loadingRegistersTheModAndItsTab() {
        assertFalse(boot.contains("[ERROR]") || boot.contains("[WARN]"), boot);
        String tab = game.run("tab");
        assertTrue(tab.contains("the_deleted:bypass_tablet Bypass Tablet"), tab);
        assertTrue(tab.contains("the_deleted:crt_tv Retro TV"), tab);
        String status = game.run("slot 3", "pick the_deleted:bypass_tablet", "status");
        assertTrue(status.contains("dimension minecraft:overworld"), status);
        assertTrue(status.contains("held [3] 1 Bypass Tablet"), status);
        assertTrue(game.run("pick minecraft:stone").contains("[ERROR]"));
    }

    @Test
    void paranoiaIsSetWithinItsRange() {
        assertTrue(game.run("/the_deleted paranoia 40").contains("[CHAT] [The Deleted] Paranoia set to 40"));
        assertEquals(40, DeletedDirector.getParanoia(game.main.player.m_20148_()));
        assertTrue(game.run("/the_deleted paranoia 101").startsWith("[ERROR]"));
        assertTrue(game.run("/the_deleted nonsense").startsWith("[ERROR]"));
        assertEquals(40, DeletedDirector.getParanoia(game.main.player.m_20148_()));
    }

    @Test
    void playVoicePlaysTheLineAndNamesIt() {
        String out = game.run("/the_deleted play_voice intruder_see");
        assertTrue(out.contains("[SOUND] the_deleted:voice.intruder_see"), out);
        assertTrue(out.contains("[CHAT] [The Deleted] Playing voice: I see you"), out);
    }

    @Test
    void clueWritesTheKeyFilesWhoseSegmentsMakeTheKey() throws Exception {
        Files.delete(TestGame.GAME_DIR.resolve("the_deleted/readme_notice.txt"));
        assertTrue(game.run("/the_deleted clue").contains("Test clue written"));
        assertTrue(game.file("the_deleted/readme_notice.txt").contains("Subject identifier: Player"));
        String key = game.file("the_deleted/.sector_cipher.dat").trim();
        String part1 = game.file("the_deleted/sector_key_part1.txt").replaceAll("(?s).*FIRST TWO CHARACTERS\\): (\\S+) <<<.*", "$1");
        String part2 = game.file("the_deleted/system_error_log.dat").replaceAll("(?s).*CIPHER_MID_SEGMENT: \"(\\S+)\".*", "$1");
        String part3 = game.file("the_deleted/tape_transcript.txt").replaceAll("(?s).*!!_(\\w\\w)\\$.*", "$1");
        assertEquals(key, part1 + part2 + part3);
    }

    @Test
    void giveItemsFillsTheInventory() {
        String status = game.run("/the_deleted give_items", "status");
        assertTrue(status.contains("Added all mod items"), status);
        assertTrue(status.contains("8 Calming Pills (the_deleted:calming_pills)"), status);
        assertTrue(status.contains("4 Watcher Spawn Egg"), status);
        assertTrue(status.contains("2 Meadow Gatekeeper Spawn Egg"), status);
        assertTrue(status.contains("1 Retro TV (the_deleted:crt_tv)"), status);
    }

    @Test
    void firstJoinWritesTheClueAndSyncsTheClock() {
        assertTrue(Files.exists(TestGame.GAME_DIR.resolve("the_deleted/readme_notice.txt")));
        assertEquals(24000, DoomsdayClientState.getRemainingTicks());
    }
}
