package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.cyletec.mod.client.DoomsdayClientState;
import com.cyletec.mod.item.ModItems;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** J7, J8, J39-J42, J60: the client side: synced clock, events, screens, Clippy's keys, the terminal. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest extends GameTest {
    // The tests idle at the spawn and by the terminal's core: no crawler comes to either.
    @BeforeAll
    static void guardTheSpawn() {
        // Every test in this class waits at the spawn or by the core, so the guard is set once for
        // the class.
        keepStalkersAway();
    }

    private static String dayTime() {
        // Throws when status has no "day time" line, which fails the test instead of comparing
        // against a missing value.
        return game.run("status").lines().filter(l -> l.startsWith("day time")).findFirst().orElseThrow();
    }

    // A Glitch Core set down in the overworld, 11 blocks from the player (the tablet reaches 12): no Rooftops Architect kills
    // the player (who would respawn at the world spawn) and the lightning struck within 8 of the core misses it.
    private static String openTerminal() {
        game.run("/the_deleted tp overworld", "goto 611 65 598");
        // The core is placed only on the first call in this game. Later calls reuse it, and a
        // fresh guard is parked beside the new block.
        if (!game.run("block 611 65 600").contains("the_deleted:glitch_core")) {
            game.run("slot 1", "pick the_deleted:glitch_core", "useon 611 64 600");
            keepStalkersAway();
        }
        // The player stands at 600 65 600, 11 blocks from the core at 611 65 600.
        return game.run("goto 600 65 600", "slot 0", "pick the_deleted:bypass_tablet", "use");
    }

    // J7
    @Test
    @Order(1)
    void doomsdayClockIsSyncedToTheClientHud() {
        // 100 seconds at 20 ticks a second gives 2000 ticks, which the HUD shows as 01:40.
        game.run("/the_deleted doomsday set 100");
        assertEquals(2000, DoomsdayClientState.getRemainingTicks());
        String frame = game.run("frame");
        has(frame, "text \"SIGNAL LOST IN 01:40\"");
        game.run("/the_deleted doomsday reset");
        // Reset gives back 24000 ticks, twenty minutes.
        assertEquals(24000, DoomsdayClientState.getRemainingTicks());
    }

    // J8
    @Test
    @Order(2)
    void eventsReachTheClient() {
        // Key 256 is GLFW's Escape, which must close the crash screen.
        String out = game.run("/the_deleted event fake_crash", "screen", "key 256");
        has(out, "[SCREEN] FakeCrashScreen", "text \"*** FATAL SYSTEM ANOMALY ***\"", "[SCREEN] none");
        // The shake adds to the player's own view and gives it back exactly when it runs out.
        game.run("look 30 10");
        String shaken = game.run("/the_deleted event camera_shake", "frame");
        // The trailing space stops the match at the pitch, so any roll value still counts as
        // unshaken.
        assertFalse(shaken.contains("camera yaw 30.00 pitch 10.00 "), shaken);
        String still = game.run("tick 60", "frame");
        has(still, "camera yaw 30.00 pitch 10.00 roll 0.00 fov 70.0");
        // Tests run in @Order, so a level view is restored for the ones that follow.
        game.run("look 0 0");
    }

    // J60
    @Test
    @Order(3)
    void fakeCrashHoldsTheGameAndTheNightmareEndsItself() {
        game.run("/the_deleted event fake_crash");
        String before = dayTime();
        game.run("tick 20");
        // An unchanged day time over 20 ticks shows the crash screen holds the world.
        assertEquals(before, dayTime());
        // Key 257 is GLFW's Enter.
        assertTrue(game.run("key 257").contains("[SCREEN] none"));

        String dream = game.run("/the_deleted event nightmare", "tick 41", "screen");
        has(dream, "[SCREEN] NightmareDreamScreen", "text \"YOU CANNOT WAKE UP.\"");
        // 75 ticks after it opened it closes; the game ran under it.
        assertFalse(game.run("tick 33").contains("[SCREEN] none"));
        assertTrue(game.run("tick 1").contains("[SCREEN] none"));
        // Unlike under the crash screen, day time moved.
        assertFalse(before.equals(dayTime()));
    }

    // J42
    @Test
    @Order(4)
    void tradeKeyOpensTheTradesAndChargesFragments() {
        // The player holds no fragments yet, so the first trade must be refused.
        String out = game.run("press key.the_deleted.clippy_trade", "tick", "click Each Fragment");
        has(out, "[SCREEN] ClippyTradeScreen", "[ACTIONBAR] [Clippy] Not enough fragments");
        String traded = game.run("/the_deleted give_items", "click Each Fragment", "status", "key 256");
        has(traded, "[ACTIONBAR] [Clippy] Trade complete");
        // Only the inventory part of status is searched, so fragment names earlier in the output
        // don't count.
        assertFalse(traded.substring(traded.indexOf("inventory")).contains("Memory Fragment"), traded);
        // split gives one more piece than there are matches, so this counts exactly two paperclip
        // entries.
        assertEquals(2, traded.split("Lucky Paperclip \\(").length - 1, traded);
        // A fragment kept in the off hand counts toward the cost and is taken with the others.
        game.main.player.m_150109_().m_6836_(40, new ItemStack(ModItems.MEMORY_FRAGMENT_1.get()));
        // Fragments 2 and 3 go to slots 1 and 2. Slot 0 is selected again at the end for the later
        // tests.
        String offhand = game.run("slot 1", "pick the_deleted:memory_fragment_2", "slot 2", "pick the_deleted:memory_fragment_3",
                "press key.the_deleted.clippy_trade", "tick", "click Each Fragment", "status", "key 256", "slot 0");
        has(offhand, "[ACTIONBAR] [Clippy] Trade complete");
        assertFalse(offhand.substring(offhand.indexOf("inventory")).contains("Memory Fragment"), offhand);
    }

    // J41
    @Test
    @Order(5)
    void hintKeyShowsAHintAndRooftopsChantsDie() {
        game.run("/the_deleted tp overworld", "tick");
        String hint = game.run("press key.the_deleted.clippy_hint", "tick", "frame");
        has(hint, "[SOUND] the_deleted:block.tv.click");
        // Whichever hint the mood picks, it is drawn beside the clock.
        assertTrue(hint.lines().anyMatch(line -> line.startsWith("text \"") && !line.startsWith("text \"SIGNAL LOST")), hint);
        // A hallway chunk whose lamps burned out, three watchers near: Clippy is worried and half the time names the dark.
        game.run("/the_deleted tp hallways", "goto -24 61 -8", "look 180 0", "/the_deleted spawn watcher",
                "/the_deleted spawn watcher", "/the_deleted spawn watcher", "look 0 0");
        String dark = "";
        // The hint is picked at random, so up to 20 presses are tried until one of the two dark
        // lines shows.
        for (int i = 0; i < 20 && !dark.contains("The dark scares me") && !dark.contains("Light level zero"); i++) {
            dark = game.run("press key.the_deleted.clippy_hint", "tick", "frame");
        }
        assertTrue(dark.contains("The dark scares me") || dark.contains("Light level zero"), dark);
        String rooftops = game.run("/the_deleted tp rooftops", "tick", "frame");
        // Only arriving in the rooftops draws the chant on the HUD.
        has(rooftops, "text \"DIE. DIE. DIE. DIE. DIE.\"");
    }

    // J40
    @Test
    @Order(6)
    void recoveredFilesShowTheClueFiles() {
        assertTrue(openTerminal().contains("[SCREEN] BypassTerminalScreen"));
        String files = game.run("click RECOVERED FILES", "click system_error_log.dat", "screen");
        has(files, "[SCREEN] CipherFilesScreen", "button \"tape_transcript.txt\"", "CIPHER_MID_SEGMENT");
        assertTrue(game.run("click RETURN TO TERMINAL").contains("[SCREEN] BypassTerminalScreen"));
        game.run("key 256");
    }

    // J39 branch: three misses wake the Architect; the recovery file lets the terminal open again
    @Test
    @Order(7)
    void thirdMissWakesTheArchitectUntilRecovery() throws Exception {
        openTerminal();
        // The 80 ticks let the terminal start before typing. Each of the three wrong six-letter
        // keys is sent with Enter.
        String out = game.run("tick 80", "type AAAAAA", "key 257", "type BBBBBB", "key 257", "type CCCCCC", "key 257");
        has(out, "[CHAT] [CRITICAL BREACH] The Architect has detected the unauthorized intrusion!");
        game.run("tick 40");
        String awake = game.run("use", "screen");
        has(awake, "THE ANOMALY ARCHITECT HAS AWAKENED.");
        game.run("key 256");
        var recovery = TestGame.GAME_DIR.resolve("the_deleted/rooftops_recovery.txt");
        // Setting awareness back to 0 in the recovery file is what lets the terminal answer again.
        Files.writeString(recovery, Files.readString(recovery).replace("awareness: 1", "awareness: 0"));
        String again = game.run("use", "screen");
        has(again, "> PROBING ANALOG INTERFACE... [OK]");
        // A change of dimension replaces the open screen.
        has(game.run("/the_deleted tp meadow"), "[SCREEN] none");
    }

    // J39
    @Test
    @Order(8)
    void theKeyFromTheClueFilesBreaksTheCore() {
        openTerminal();
        // One wrong key must leave 2 attempts.
        String wrong = game.run("tick 80", "type WRONG1", "click EXECUTE", "screen");
        has(wrong, "INVALID CIPHER SEGMENTS! (2 ATTEMPTS REMAINING)");
        // Going back beside the core's spot lets "entities 3" list the dropped shard.
        String done = game.run("type " + keyFromClueFiles(), "click EXECUTE", "tick 40", "block 611 65 600", "goto 611 65 598",
                "entities 3", "/the_deleted doomsday info");
        has(done, "block 611 65 600 minecraft:air", "Core Shard (the_deleted:core_shard)", "Core destroyed: true", "[SCREEN] none");
        assertTrue(game.file("the_deleted/RESTORATION_LOG.txt").contains("has shattered the Glitch Core"));
    }
}
