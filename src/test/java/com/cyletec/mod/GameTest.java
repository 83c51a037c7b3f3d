package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** One game in a fresh game directory for each test class, closed after the class. */
abstract class GameTest {
    protected static TestGame game;

    @BeforeAll
    static void startGame() throws Exception {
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

    /** The bypass key as a player reads it: its three segments from the three clue files. */
    static String keyFromClueFiles() {
        String part1 = game.file("the_deleted/sector_key_part1.txt").replaceAll("(?s).*FIRST TWO CHARACTERS\\): (\\S+) <<<.*", "$1");
        String part2 = game.file("the_deleted/system_error_log.dat").replaceAll("(?s).*CIPHER_MID_SEGMENT: \"(\\S+)\".*", "$1");
        String part3 = game.file("the_deleted/tape_transcript.txt").replaceAll("(?s).*!!_(\\w\\w)\\$.*", "$1");
        return part1 + part2 + part3;
    }
}
