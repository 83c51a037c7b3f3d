package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** One game in a fresh game directory for each test class, closed after the class. */
abstract class GameTest {
    /**
     * Static, so every test of a class shares one game, in the order JUnit runs them.
     */
    protected static TestGame game;

    @BeforeAll
    static void startGame() throws Exception {
        // Each class gets a fresh game directory, so files written by one class don't leak into
        // another.
        game = TestGame.fresh();
    }

    @AfterAll
    static void stopGame() {
        game.close();
    }

    /** Fails naming the first missing part and showing the whole output. */
    static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), "no \"" + part + "\" in:\n" + out);
        }
    }

    /**
     * Parks three intruders 32 blocks under the player, where they stop 20 blocks off, out of its view: the director
     * spawns no stalker while three of its watchers, intruders or crawlers stand within 35 blocks, so no crawler comes
     * to kill a player who stays here.
     */
    static void keepStalkersAway() {
        // The position is saved so the player comes back to exactly the same spot.
        double x = game.main.player.m_20185_();
        double y = game.main.player.m_20186_();
        double z = game.main.player.m_20189_();
        game.run("goto " + x + " " + (y - 32) + " " + z, "/the_deleted spawn intruder", "/the_deleted spawn intruder",
                "/the_deleted spawn intruder", "goto " + x + " " + y + " " + z);
    }

    /** The bypass key as a player reads it: its three segments from the three clue files. */
    static String keyFromClueFiles() {
        // Each pattern depends on its clue file's wording. If the text changes, replaceAll returns
        // the whole file and the key is wrong.
        String part1 = game.file("the_deleted/sector_key_part1.txt").replaceAll("(?s).*FIRST TWO CHARACTERS\\): (\\S+) <<<.*", "$1");
        String part2 = game.file("the_deleted/system_error_log.dat").replaceAll("(?s).*CIPHER_MID_SEGMENT: \"(\\S+)\".*", "$1");
        // The third segment is the two word characters between "!!_" and "$".
        String part3 = game.file("the_deleted/tape_transcript.txt").replaceAll("(?s).*!!_(\\w\\w)\\$.*", "$1");
        return part1 + part2 + part3;
    }
}
