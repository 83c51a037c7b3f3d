package com.cyletec.mod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/**
 * Starts the game through the launcher's own code and drives it with console lines, as a player
 * does at the console of the start command.
 */
public final class TestGame implements AutoCloseable {
    /**
     * Resolved against the working directory; fresh() deletes everything under it.
     */
    public static final Path GAME_DIR = Paths.get("run").toAbsolutePath();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Autoflush makes each printed line reach the buffer at once, so printed() sees it without a
     * flush.
     */
    public final Main main = new Main(new PrintStream(output, true, StandardCharsets.UTF_8));

    private TestGame() throws IOException {
        main.start();
    }

    /** A new game in an empty game directory. */
    public static TestGame fresh() throws IOException {
        if (Files.exists(GAME_DIR)) {
            try (Stream<Path> files = Files.walk(GAME_DIR)) {
                // Reverse order deletes children before their directories, since a directory must
                // be empty before it can be deleted. GAME_DIR itself goes last.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        return new TestGame();
    }

    /** The same game directory started again (saved data kept). */
    public static TestGame restart() throws IOException {
        // Nothing is deleted; the caller closes the running game first, as WorldTest does.
        return new TestGame();
    }

    /** Everything printed since the last call (boot output on the first). */
    public String printed() {
        String text = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    /** Runs console lines and returns what they printed. */
    public String run(String... lines) {
        // Drops anything printed since the last call, so the result holds only these lines'
        // output.
        printed();
        for (String line : lines) {
            main.line(line);
        }
        return printed();
    }

    public String file(String name) {
        try {
            // The name is relative to GAME_DIR; a missing file fails the test through the
            // unchecked exception.
            return Files.readString(GAME_DIR.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        main.quit();
    }
}
