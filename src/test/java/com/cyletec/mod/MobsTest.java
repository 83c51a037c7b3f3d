/*
 * Checks the spawn command, each mob's reactions and the director against the one game shared by
 * the class. Before each test, healed sets health to 20 and paranoia to 0, so damage and paranoia
 * asserts start from known values. spawn moves to (x, 65, 0) facing south, spawns the mob and
 * reads its entity id from the listing. Later steps pass that id to attack and interact, and build
 * regexes around it to follow the mob's position. Each test uses its own x, 500 blocks apart, so
 * mobs from one test do not reach another.
 */
package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cyletec.mod.util.DeletedDirector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J4, J28-J38, J52: the spawn command, the eleven mobs and the director. Each test plays at its own spot. */
class MobsTest extends GameTest {
    @BeforeEach
    void healed() {
        // With health reset to 20, a later "health 14.0/20.0" means exactly 6 damage.
        game.main.player.m_21153_(20.0F);
        DeletedDirector.setParanoia(game.main.player.m_20148_(), 0);
    }

    /** Goes to a fresh spot facing south and spawns the mob 4 blocks ahead; returns its entity id. */
    static int spawn(int x, String name, String type) {
        String out = game.run("goto " + x + " 65 0", "look 0 0", "/the_deleted spawn " + name, "entities 5");
        assertTrue(out.contains("Spawned 2D Billboard Entity: " + name), out);
        // The mob is expected at the block's centre 4 blocks south. For x = 1000 the line must
        // read "1000.50 65.00 4.50".
        Matcher m = Pattern.compile("entity (\\d+) the_deleted:" + type + " " + String.format("%.2f", x + 0.5) + " 65.00 4.50").matcher(out);
        assertTrue(m.find(), out);
        return Integer.parseInt(m.group(1));
    }

    // J4
    @Test
    void spawnPlacesEachMobFourBlocksAhead() {
        // Each pair is the spawn-command name and then the registry type. The two differ for the
        // architect and the merchant.
        String[][] mobs = {{"watcher", "watcher"}, {"starer", "starer"}, {"hollowed", "hollowed"}, {"intruder", "intruder"},
                {"crawler", "crawler"}, {"architect", "anomaly_architect"}, {"thegirl", "thegirl"},
                {"thegirl_stalker", "thegirl_stalker"}, {"merchant", "erased_merchant"}, {"gatekeeper", "gatekeeper"},
                {"broadcaster", "broadcaster"}};
        for (int i = 0; i < mobs.length; i++) {
            // The eleven spots run from -20000 down to -24000, 400 apart.
            spawn(-20000 - 400 * i, mobs[i][0], mobs[i][1]);
        }
    }

    // J28
    @Test
    void watcherVanishesWhenLookedAtUpClose() {
        // The watcher appears 4 blocks ahead, in full view, so a single tick is enough for it to
        // vanish at its spawn point.
        spawn(1000, "watcher", "watcher");
        String out = game.run("tick", "entities 5");
        has(out, "[SOUND] the_deleted:entity.watcher.vanish 1000.5 65.5 4.5");
        assertFalse(out.contains("the_deleted:watcher"), out);
    }

    // J28 branch: it moves only while unseen; a hit while frozen removes it
    @Test
    void watcherWalksCloserUnseenAndVanishesWhenHitFrozen() {
        int id = spawn(1500, "watcher", "watcher");
        // From z -16, facing north, the watcher starts 20.5 blocks behind the player. After 40
        // unseen ticks its z must be below -4, so it has moved at least 8.5 blocks closer.
        String out = game.run("goto 1500 65 -16", "look 180 0", "tick 40", "entities 30");
        Matcher m = Pattern.compile("entity " + id + " the_deleted:watcher \\S+ 65.00 (\\S+)").matcher(out);
        assertTrue(m.find() && Double.parseDouble(m.group(1)) < -4.0, out);
        // Facing south again from z -30 makes it freeze, so the attack lands while it is watched.
        out = game.run("look 0 0", "goto 1500 65 -30", "tick", "attack " + id, "entities 40");
        has(out, "[SOUND] the_deleted:entity.watcher.vanish");
        assertFalse(out.contains("entity " + id + " "), out);
    }

    // J29
    @Test
    void starerScreamsAndRushesWhenLookedAt() {
        int id = spawn(2000, "starer", "starer");
        // The starer is 24.5 blocks ahead. Its z dropping below 2.0 means it rushed at least 2.5
        // blocks within the 5 ticks.
        String out = game.run("goto 2000 65 -20", "tick", "tick 4", "entities 40");
        has(out, "[SOUND] the_deleted:entity.starer.scream");
        Matcher m = Pattern.compile("entity " + id + " the_deleted:starer \\S+ 65.00 (\\S+)").matcher(out);
        assertTrue(m.find() && Double.parseDouble(m.group(1)) < 2.0, out);
    }

    // J30
    @Test
    void hollowedHitsWithDarknessAndSlowness() {
        spawn(2500, "hollowed", "hollowed");
        // Within 20 ticks the hollowed, 4 blocks away, hits the player from 20 down to 14.
        String out = game.run("tick 20", "status");
        has(out, "health 14.0/20.0", "darkness 1", "slowness 2");
    }

    // J31
    @Test
    void intruderStaredAtDashesInAndJumpscares() {
        spawn(3000, "intruder", "intruder");
        // From z -10 the player stares at the intruder 14.5 blocks ahead for 70 ticks.
        String out = game.run("goto 3000 65 -10", "tick 70", "status");
        has(out, "[SOUND] the_deleted:entity.intruder.rush", "[CHAT] [ANOMALY] IT WHISPERED IN YOUR EAR: 'I SEE YOU.'",
                "darkness 1", "slowness 3");
    }

    // J32
    @Test
    void crawlerHitsWithNauseaAndWeakness() {
        spawn(3500, "crawler", "crawler");
        // Turning away lets the crawler attack. Twelve ticks take health from 20 to 13.
        String out = game.run("look 180 0", "tick 12", "status");
        has(out, "[SOUND] the_deleted:entity.crawler.attack", "health 13.0/20.0", "nausea 1", "weakness 2");
    }

    // J33
    @Test
    void architectBarShowsWhileThePlayerIsNear() {
        spawn(4000, "architect", "anomaly_architect");
        assertTrue(game.run("status").contains("boss bars [THE ARCHITECT - SECTOR RESTRICTOR]"));
        // Moving 4000 blocks off clears the bar after one tick.
        assertTrue(game.run("goto 8000 65 0", "tick", "status").contains("boss bars none"));
    }

    // J34
    @Test
    void theGirlVanishesWhenHitAndTakesNoDamage() {
        int id = spawn(4500, "thegirl", "thegirl");
        String out = game.run("tick", "entities 5");
        // After one tick it still stands at its spawn point with 100.0 health.
        assertTrue(out.contains("entity " + id + " the_deleted:thegirl 4500.50 65.00 4.50 health 100.0"), out);
        out = game.run("attack " + id, "entities 5");
        has(out, "[SOUND] the_deleted:entity.watcher.vanish");
        assertFalse(out.contains("the_deleted:thegirl"), out);
    }

    // J35
    @Test
    void stalkerFreezesWhenWatchedAndAmbushesWhenNot() {
        int id = spawn(5000, "thegirl_stalker", "thegirl_stalker");
        // Watched from 14.5 blocks away, she stays exactly at her spawn point.
        String watched = game.run("goto 5000 65 -10", "tick 5", "entities 20");
        assertTrue(watched.contains("entity " + id + " the_deleted:thegirl_stalker 5000.50 65.00 4.50"), watched);
        // Near her the HUD pulses her marker image on 10 ticks of every 16.
        StringBuilder frames = new StringBuilder();
        // Sixteen frames span a whole 16-tick pulse. The marker must appear as a texture line,
        // never inside quoted text.
        for (int i = 0; i < 16; i++) {
            frames.append(game.run("frame", "tick"));
        }
        has(frames.toString(), "\ntexture the_deleted:textures/gui/thegirl.png");
        assertFalse(frames.toString().contains("thegirl.png\""), frames.toString());
        // Once the player looks away she ambushes within 40 ticks, taking health from 20 to 14.
        String out = game.run("look 180 0", "tick 40", "status");
        has(out, "[SOUND] the_deleted:voice.child_count", "health 14.0/20.0", "blindness 1", "darkness 1");
    }

    // J36
    @Test
    void merchantOpensItsTradesAndTrades() {
        int id = spawn(5500, "merchant", "erased_merchant");
        String out = game.run("pick the_deleted:memory_fragment_1", "interact " + id, "screen");
        has(out, "[SCREEN] MerchantScreen");
        // The screen must list exactly five buttons.
        assertEquals(5, out.split("button \"").length - 1, out);
        // The first trade turns the one held fragment into 4 pills and leaves none behind.
        out = game.run("click 1 Memory Fragment I ->", "key 256", "status");
        has(out, "4 Calming Pills");
        assertFalse(out.contains("Memory Fragment I ("), out);
        has(out, "[SCREEN] none");
        // The offer's limit is 16 uses, one taken: of 16 more fragments one stays.
        game.run("pick the_deleted:memory_fragment_1 16", "interact " + id);
        for (int i = 0; i < 16; i++) {
            // After 15 trades the offer reaches its limit, and the 16th click trades nothing.
            game.run("click 1 Memory Fragment I ->");
        }
        has(game.run("key 256", "status"), "held [0] 1 Memory Fragment I (");
        // Its ambient sound, at least 80 ticks apart.
        has(game.run("tick 300"), "[SOUND] the_deleted:ambient.whisper 5500.5 65.0 4.5");
    }

    // J37
    @Test
    void gatekeeperShowsItsBarAndSlowsOnHit() {
        int id = spawn(6000, "gatekeeper", "gatekeeper");
        assertTrue(game.run("status").contains("[THE GATEKEEPER - MEADOW SENTINEL] 100%"));
        // The hit takes the bar from 100% to 99%, and the gatekeeper's hit on the player takes 9
        // health and adds slowness.
        String out = game.run("attack " + id, "tick 20", "status");
        has(out, "health 11.0/20.0", "slowness 2", "[THE GATEKEEPER - MEADOW SENTINEL] 99%");
    }

    // J38
    @Test
    void broadcasterWatchedRaisesParanoiaAndVanishesWhenHit() {
        int id = spawn(6500, "broadcaster", "broadcaster");
        // One a 20 ticks watched; the director's own decay (once every 160 ticks in the overworld) may take one back.
        game.run("goto 6500 65 -10", "tick 40");
        int watched = DeletedDirector.getParanoia(game.main.player.m_20148_());
        assertTrue(watched == 1 || watched == 2, "paranoia " + watched);
        assertTrue(game.run("attack " + id).contains("[SOUND] the_deleted:entity.watcher.vanish"));
        // The hit that makes it vanish adds exactly 4 paranoia on top of the value just read.
        assertEquals(watched + 4, DeletedDirector.getParanoia(game.main.player.m_20148_()));
    }

    // J52
    @Test
    void directorGreetsFirstVisitsAndWakesTheArchitect() {
        // The first visit to the meadow greets the player in chat and writes the desync file.
        String out = game.run("/the_deleted tp meadow", "tick 20");
        has(out, "[CHAT] [Anomaly] Sector FRACTURED_MEADOW loaded. Look around with caution.");
        assertTrue(Files.exists(TestGame.GAME_DIR.resolve("the_deleted/meadow_desync.txt")));
        // Away from the apex, so every stalker spot is a roof's middle; the meadow's stalker
        // cooldown (8 to 12 passes) runs out within 13 passes. Looked for every 10 ticks, before a crawler's third hit.
        Pattern stalker = Pattern.compile("the_deleted:(intruder|crawler|starer) ");
        out = game.run("/the_deleted tp rooftops", "goto 300 100 300");
        String seen = "";
        // Listings come every 10 ticks, for at most 26 steps (260 ticks). out gathers every step
        // because the greeting may arrive in any of them, while seen keeps only the latest
        // listing.
        for (int ticks = 0; ticks < 260 && !stalker.matcher(seen).find(); ticks += 10) {
            seen = game.run("tick 10", "entities 600");
            out += seen;
        }
        has(out, "[CHAT] [Anomaly] ROOFTOPS reached. The Glitch Core pulses above.");
        // The latest listing must show the architect at 7.50 87.00 7.50.
        has(seen, "the_deleted:anomaly_architect 7.50 87.00 7.50");
        assertTrue(stalker.matcher(seen).find(), out);
        game.run("/the_deleted tp overworld", "goto 7000 65 0", "look 0 0");
        // Called directly rather than through a command. The girl must then stand at y 65 within
        // the 50-block listing.
        DeletedDirector.spawnTheGirl(game.main.player);
        assertTrue(Pattern.compile("the_deleted:thegirl \\S+ 65.00 ").matcher(game.run("entities 50")).find());
    }
}
