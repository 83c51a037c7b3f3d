package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cyletec.mod.util.DeletedDirector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J4, J28-J38, J52: the spawn command, the eleven mobs and the director. Each test plays at its own spot. */
class MobsTest {
    static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @BeforeEach
    void healed() {
        game.main.player.m_21153_(20.0F);
        DeletedDirector.setParanoia(game.main.player.m_20148_(), 0);
    }

    /** Goes to a fresh spot facing south and spawns the mob 4 blocks ahead; returns its entity id. */
    static int spawn(int x, String name, String type) {
        String out = game.run("goto " + x + " 65 0", "look 0 0", "/the_deleted spawn " + name, "entities 5");
        assertTrue(out.contains("Spawned 2D Billboard Entity: " + name), out);
        Matcher m = Pattern.compile("entity (\\d+) the_deleted:" + type + " " + String.format("%.2f", x + 0.5) + " 65.00 4.50").matcher(out);
        assertTrue(m.find(), out);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void spawnPlacesEachMobFourBlocksAhead() {
        String[][] mobs = {{"watcher", "watcher"}, {"starer", "starer"}, {"hollowed", "hollowed"}, {"intruder", "intruder"},
                {"crawler", "crawler"}, {"architect", "anomaly_architect"}, {"thegirl", "thegirl"},
                {"thegirl_stalker", "thegirl_stalker"}, {"merchant", "erased_merchant"}, {"gatekeeper", "gatekeeper"},
                {"broadcaster", "broadcaster"}};
        for (int i = 0; i < mobs.length; i++) {
            spawn(-20000 - 400 * i, mobs[i][0], mobs[i][1]);
        }
    }

    @Test
    void watcherVanishesWhenLookedAtUpClose() {
        spawn(1000, "watcher", "watcher");
        String out = game.run("tick", "entities 5");
        assertTrue(out.contains("[SOUND] the_deleted:entity.watcher.vanish 1000.5 65.5 4.5"), out);
        assertFalse(out.contains("the_deleted:watcher"), out);
    }

    @Test
    void watcherWalksCloserUnseenAndVanishesWhenHitFrozen() {
        int id = spawn(1500, "watcher", "watcher");
        String out = game.run("goto 1500 65 -16", "look 180 0", "tick 40", "entities 30");
        Matcher m = Pattern.compile("entity " + id + " the_deleted:watcher \\S+ 65.00 (\\S+)").matcher(out);
        assertTrue(m.find() && Double.parseDouble(m.group(1)) < -4.0, out);
        out = game.run("look 0 0", "goto 1500 65 -30", "tick", "attack " + id, "entities 40");
        assertTrue(out.contains("[SOUND] the_deleted:entity.watcher.vanish"), out);
        assertFalse(out.contains("entity " + id + " "), out);
    }

    @Test
    void starerScreamsAndRushesWhenLookedAt() {
        int id = spawn(2000, "starer", "starer");
        String out = game.run("goto 2000 65 -20", "tick", "tick 4", "entities 40");
        assertTrue(out.contains("[SOUND] the_deleted:entity.starer.scream"), out);
        Matcher m = Pattern.compile("entity " + id + " the_deleted:starer \\S+ 65.00 (\\S+)").matcher(out);
        assertTrue(m.find() && Double.parseDouble(m.group(1)) < 2.0, out);
    }

    @Test
    void hollowedHitsWithDarknessAndSlowness() {
        spawn(2500, "hollowed", "hollowed");
        String out = game.run("tick 20", "status");
        assertTrue(out.contains("health 14.0/20.0"), out);
        assertTrue(out.contains("darkness 1") && out.contains("slowness 2"), out);
    }

    @Test
    void intruderStaredAtDashesInAndJumpscares() {
        spawn(3000, "intruder", "intruder");
        String out = game.run("goto 3000 65 -10", "tick 70", "status");
        assertTrue(out.contains("[SOUND] the_deleted:entity.intruder.rush"), out);
        assertTrue(out.contains("[CHAT] [ANOMALY] IT WHISPERED IN YOUR EAR: 'I SEE YOU.'"), out);
        assertTrue(out.contains("darkness 1") && out.contains("slowness 3"), out);
    }

    @Test
    void crawlerHitsWithNauseaAndWeakness() {
        spawn(3500, "crawler", "crawler");
        String out = game.run("look 180 0", "tick 12", "status");
        assertTrue(out.contains("[SOUND] the_deleted:entity.crawler.attack"), out);
        assertTrue(out.contains("health 13.0/20.0") && out.contains("nausea 1") && out.contains("weakness 2"), out);
    }

    @Test
    void architectBarShowsWhileThePlayerIsNear() {
        spawn(4000, "architect", "anomaly_architect");
        assertTrue(game.run("status").contains("boss bars [THE ARCHITECT - SECTOR RESTRICTOR]"));
        assertTrue(game.run("goto 8000 65 0", "tick", "status").contains("boss bars none"));
    }

    @Test
    void theGirlVanishesWhenHitAndTakesNoDamage() {
        int id = spawn(4500, "thegirl", "thegirl");
        String out = game.run("tick", "entities 5");
        assertTrue(out.contains("entity " + id + " the_deleted:thegirl 4500.50 65.00 4.50 health 100.0"), out);
        out = game.run("attack " + id, "entities 5");
        assertTrue(out.contains("[SOUND] the_deleted:entity.watcher.vanish"), out);
        assertFalse(out.contains("the_deleted:thegirl"), out);
    }

    @Test
    void stalkerFreezesWhenWatchedAndAmbushesWhenNot() {
        int id = spawn(5000, "thegirl_stalker", "thegirl_stalker");
        String watched = game.run("goto 5000 65 -10", "tick 5", "entities 20");
        assertTrue(watched.contains("entity " + id + " the_deleted:thegirl_stalker 5000.50 65.00 4.50"), watched);
        String out = game.run("look 180 0", "tick 40", "status");
        assertTrue(out.contains("[SOUND] the_deleted:voice.child_count"), out);
        assertTrue(out.contains("health 14.0/20.0") && out.contains("blindness 1") && out.contains("darkness 1"), out);
    }

    @Test
    void merchantOpensItsTradesAndTrades() {
        int id = spawn(5500, "merchant", "erased_merchant");
        String out = game.run("pick the_deleted:memory_fragment_1", "interact " + id, "screen");
        assertTrue(out.contains("[SCREEN] MerchantScreen"), out);
        assertEquals(5, out.split("button \"").length - 1, out);
        out = game.run("click 1 Memory Fragment I ->", "key 256", "status");
        assertTrue(out.contains("4 Calming Pills"), out);
        assertFalse(out.contains("Memory Fragment I ("), out);
        assertTrue(out.contains("[SCREEN] none"), out);
    }

    @Test
    void gatekeeperShowsItsBarAndSlowsOnHit() {
        spawn(6000, "gatekeeper", "gatekeeper");
        assertTrue(game.run("status").contains("[THE GATEKEEPER - MEADOW SENTINEL]"));
        String out = game.run("tick 20", "status");
        assertTrue(out.contains("health 11.0/20.0") && out.contains("slowness 2"), out);
    }

    @Test
    void broadcasterWatchedRaisesParanoiaAndVanishesWhenHit() {
        int id = spawn(6500, "broadcaster", "broadcaster");
        game.run("goto 6500 65 -10", "tick 20");
        assertEquals(1, DeletedDirector.getParanoia(game.main.player.m_20148_()));
        assertTrue(game.run("attack " + id).contains("[SOUND] the_deleted:entity.watcher.vanish"));
        assertEquals(5, DeletedDirector.getParanoia(game.main.player.m_20148_()));
    }

    @Test
    void directorGreetsFirstVisitsAndWakesTheArchitect() {
        String out = game.run("/the_deleted tp meadow", "tick 20");
        assertTrue(out.contains("[CHAT] [Anomaly] Sector FRACTURED_MEADOW loaded. Look around with caution."), out);
        assertTrue(Files.exists(TestGame.GAME_DIR.resolve("the_deleted/meadow_desync.txt")));
        out = game.run("/the_deleted tp rooftops", "tick 20", "status");
        assertTrue(out.contains("[CHAT] [Anomaly] ROOFTOPS reached. The Glitch Core pulses above."), out);
        assertTrue(out.contains("boss bars [THE ARCHITECT - SECTOR RESTRICTOR]"), out);
        game.run("/the_deleted tp overworld");
    }
}
