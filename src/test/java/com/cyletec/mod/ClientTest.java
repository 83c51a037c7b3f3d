package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.cyletec.mod.client.DoomsdayClientState;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** J7, J8, J39-J42, J60: the client side: synced clock, events, screens, Clippy's keys, the terminal. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {
    static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    private static String dayTime() {
        return game.run("status").lines().filter(l -> l.startsWith("day time")).findFirst().orElseThrow();
    }

    // At the Rooftops apex core with the tablet in hand: the terminal opens.
    private static String openTerminal() {
        return game.run("/the_deleted locate core", "slot 0", "pick the_deleted:bypass_tablet", "use");
    }

    @Test
    @Order(1)
    void doomsdayClockIsSyncedToTheClientHud() {
        game.run("/the_deleted doomsday set 100");
        assertEquals(2000, DoomsdayClientState.getRemainingTicks());
        String frame = game.run("frame");
        assertTrue(frame.contains("text \"SIGNAL LOST IN 01:40\""), frame);
        game.run("/the_deleted doomsday reset");
        assertEquals(24000, DoomsdayClientState.getRemainingTicks());
    }

    @Test
    @Order(2)
    void eventsReachTheClient() {
        String out = game.run("/the_deleted event fake_crash", "screen", "key 256");
        assertTrue(out.contains("[SCREEN] FakeCrashScreen"), out);
        assertTrue(out.contains("text \"*** FATAL SYSTEM ANOMALY ***\""), out);
        assertTrue(out.contains("[SCREEN] none"), out);
        game.run("look 0 0");
        String shaken = game.run("/the_deleted event camera_shake", "frame");
        assertFalse(shaken.contains("camera yaw 0.00 pitch 0.00 roll 0.00"), shaken);
        String still = game.run("tick 60", "frame");
        assertTrue(still.contains("camera yaw 0.00 pitch 0.00 roll 0.00"), still);
    }

    @Test
    @Order(3)
    void fakeCrashHoldsTheGameAndTheNightmareEndsItself() {
        game.run("/the_deleted event fake_crash");
        String before = dayTime();
        game.run("tick 20");
        assertEquals(before, dayTime());
        assertTrue(game.run("key 257").contains("[SCREEN] none"));

        String dream = game.run("/the_deleted event nightmare", "tick 41", "screen");
        assertTrue(dream.contains("[SCREEN] NightmareDreamScreen"), dream);
        assertTrue(dream.contains("text \"YOU CANNOT WAKE UP.\""), dream);
        // 75 ticks after it opened it closes; the game ran under it.
        assertFalse(game.run("tick 33").contains("[SCREEN] none"));
        assertTrue(game.run("tick 1").contains("[SCREEN] none"));
        assertFalse(before.equals(dayTime()));
    }

    @Test
    @Order(4)
    void tradeKeyOpensTheTradesAndChargesFragments() {
        String out = game.run("press key.the_deleted.clippy_trade", "tick", "click Each Fragment");
        assertTrue(out.contains("[SCREEN] ClippyTradeScreen"), out);
        assertTrue(out.contains("[ACTIONBAR] [Clippy] Not enough fragments"), out);
        String traded = game.run("/the_deleted give_items", "click Each Fragment", "status", "key 256");
        assertTrue(traded.contains("[ACTIONBAR] [Clippy] Trade complete"), traded);
        assertFalse(traded.substring(traded.indexOf("inventory")).contains("Memory Fragment"), traded);
        assertEquals(2, traded.split("Lucky Paperclip \\(").length - 1, traded);
    }

    @Test
    @Order(5)
    void hintKeyShowsAHintAndRooftopsChantsDie() {
        game.run("/the_deleted tp overworld", "tick");
        String hint = game.run("press key.the_deleted.clippy_hint", "tick", "frame");
        assertTrue(hint.contains("[SOUND] the_deleted:block.tv.click"), hint);
        assertTrue(hint.contains("Find the shelter") || hint.contains("Don't stare into the mirror")
                || hint.contains("Bring me one of each fragment"), hint);
        String rooftops = game.run("/the_deleted tp rooftops", "tick", "frame");
        assertTrue(rooftops.contains("text \"DIE. DIE. DIE. DIE. DIE.\""), rooftops);
    }

    @Test
    @Order(6)
    void recoveredFilesShowTheClueFiles() {
        assertTrue(openTerminal().contains("[SCREEN] BypassTerminalScreen"));
        String files = game.run("click RECOVERED FILES", "click system_error_log.dat", "screen");
        assertTrue(files.contains("[SCREEN] CipherFilesScreen"), files);
        assertTrue(files.contains("button \"tape_transcript.txt\""), files);
        assertTrue(files.contains("CIPHER_MID_SEGMENT"), files);
        assertTrue(game.run("click RETURN TO TERMINAL").contains("[SCREEN] BypassTerminalScreen"));
        game.run("key 256");
    }

    @Test
    @Order(7)
    void thirdMissWakesTheArchitectUntilRecovery() throws Exception {
        openTerminal();
        String out = game.run("tick 80", "type AAAAAA", "key 257", "type BBBBBB", "key 257", "type CCCCCC", "key 257");
        assertTrue(out.contains("[CHAT] [CRITICAL BREACH] The Architect has detected the unauthorized intrusion!"), out);
        game.run("tick 40");
        assertTrue(game.run("use", "screen").contains("THE ANOMALY ARCHITECT HAS AWAKENED."));
        game.run("key 256");
        var recovery = TestGame.GAME_DIR.resolve("the_deleted/rooftops_recovery.txt");
        Files.writeString(recovery, Files.readString(recovery).replace("awareness: 1", "awareness: 0"));
        String again = game.run("use", "screen");
        assertTrue(again.contains("> PROBING ANALOG INTERFACE... [OK]"), again);
        game.run("key 256");
    }

    @Test
    @Order(8)
    void theKeyFromTheClueFilesBreaksTheCore() {
        openTerminal();
        String wrong = game.run("tick 80", "type WRONG1", "click EXECUTE", "screen");
        assertTrue(wrong.contains("INVALID CIPHER SEGMENTS! (2 ATTEMPTS REMAINING)"), wrong);
        String part1 = game.file("the_deleted/sector_key_part1.txt").replaceAll("(?s).*FIRST TWO CHARACTERS\\): (\\S+) <<<.*", "$1");
        String part2 = game.file("the_deleted/system_error_log.dat").replaceAll("(?s).*CIPHER_MID_SEGMENT: \"(\\S+)\".*", "$1");
        String part3 = game.file("the_deleted/tape_transcript.txt").replaceAll("(?s).*!!_(\\w\\w)\\$.*", "$1");
        String done = game.run("type " + part1 + part2 + part3, "click EXECUTE", "tick 40", "block 7 86 7", "entities 2",
                "/the_deleted doomsday info");
        assertTrue(done.contains("block 7 86 7 minecraft:air"), done);
        assertTrue(done.contains("Core Shard (the_deleted:core_shard)"), done);
        assertTrue(done.contains("Core destroyed: true"), done);
        assertTrue(done.contains("[SCREEN] none"), done);
        assertTrue(game.file("the_deleted/RESTORATION_LOG.txt").contains("has shattered the Glitch Core"));
    }
}
