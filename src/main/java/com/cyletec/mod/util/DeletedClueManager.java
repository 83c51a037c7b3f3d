/*
 * Writes fixed story text files into a folder under the game directory and keeps two small pieces
 * of state there: a six-character key and an awareness register. Every write goes through
 * writeFile, which gets the folder from getClueDirectory, creating it when absent, and overwrites
 * the target file. getOrGenerateSectorKey reuses a stored key or makes a new one and passes it to
 * writeSectorClueFiles, which splits it into three two-character pieces across three files. The
 * synchronized static methods share the class lock, so they do not interleave with each other.
 */
package com.cyletec.mod.util;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeletedClueManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeletedClueManager.class);
    private static final String FOLDER_NAME = "the_deleted";
    private static final String CIPHER_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    /**
     * Creates the folder on demand and returns its path even when creation fails; that failure is
     * only logged, and the later write into the folder then fails and is logged by writeFile.
     */
    private static Path getClueDirectory() {
        Path dir = FMLPaths.GAMEDIR.get().resolve(FOLDER_NAME);
        try {
            if (!Files.exists(dir)) {
                Files.createDirectories(dir);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to create clue directory: {}", e.getMessage());
        }
        return dir;
    }

    /**
     * Besides the notice file, this loads or creates the key, and either path rewrites all three
     * key clue files.
     */
    public static void writeFirstJoinClue(String playerName) {
        String content = "LOG ID: 001 - ANOMALY DETECTED\n" +
                "DATE: " + LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "\n\n" +
                "Subject identifier: " + playerName + "\n" +
                "Status: Active in Overworld.\n" +
                "Warning: Sector 0 was supposed to be empty. Someone is occupying space that was cleared.\n" +
                "Do not let them look at the entities.\n" +
                "If you find an Old Photograph, do not stare at the background.";
        writeFile("readme_notice.txt", content);
        getOrGenerateSectorKey();
    }

    /**
     * Stamps epoch milliseconds, unlike the ISO local date-time in the first-join clue.
     */
    public static void writePhotoClue(String playerName) {
        String content = "EXAMINATION REPORT: PHOTO_RECOVERED.dat\n" +
                "Timestamp: " + System.currentTimeMillis() + "\n\n" +
                "Subject: " + playerName + "\n" +
                "Analysis of recovered frame:\n" +
                "- In 2011, version a1.1.2 experienced a sector desynchronization.\n" +
                "- 3 entities refused deletion.\n" +
                "- 1. The Watcher: Will halt if you maintain eye contact, but disappears if approached.\n" +
                "- 2. The Starer: Extreme hostility triggered by direct eye contact. Do NOT look.\n" +
                "- 3. The Hollowed: Infinite persistence. It cannot run, but it will never stop walking.\n\n" +
                "To leave this world, find a Void Anchor and enter the Fractured Meadow.";
        writeFile("recovered_photo_log.txt", content);
    }

    /**
     * ChunkDeletionManager passes a sector label here, not a player name; each call overwrites
     * meadow_desync.txt, so only the latest label remains.
     */
    public static void writeMeadowClue(String playerName) {
        String content = "FRACTURED MEADOW INCIDENT:\n" +
                "Subject: " + playerName + "\n" +
                "Grass strips extending infinitely along X coordinate.\n" +
                "Collect 3 Memory Fragments from the lost structures.\n" +
                "Combine them with the Void Anchor to reach the Rooftops.\n" +
                "The core is waiting above.";
        writeFile("meadow_desync.txt", content);
    }

    /**
     * Also makes sure the recovery file exists, without resetting a value already stored in it.
     */
    public static void writeRooftopsClue(String playerName) {
        String content = "SECTOR: ROOFTOPS\n" +
                "The infinite skyline is unstable.\n" +
                "Find the highest spire.\n" +
                "Locate the Glitch Core.\n" +
                "Shatter it to restore memory and return to reality.";
        writeFile("skyline_terminal.txt", content);
        ensureRooftopsRecoveryFile();
    }

    /**
     * Returns true only when the file text contains "awareness: 0". The first call on a missing
     * file creates it with 0 and returns false, so the next call returns true. After
     * markRooftopsAware writes 1, it returns false until the file is edited back to 0; read errors
     * also give false.
     */
    public static synchronized boolean isRooftopsRecoveryRequested() {
        Path recoveryFile = getClueDirectory().resolve("rooftops_recovery.txt");
        try {
            if (!Files.exists(recoveryFile)) {
                ensureRooftopsRecoveryFile();
                return false;
            }

            String content = Files.readString(recoveryFile);
            return content.contains("awareness: 0");
        } catch (IOException e) {
            LOGGER.error("Failed to read Rooftops recovery file: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Replaces the whole file with awareness 1, which makes isRooftopsRecoveryRequested return
     * false.
     */
    public static synchronized void markRooftopsAware() {
        writeFile("rooftops_recovery.txt", recoveryFileContent(1));
    }

    /**
     * Writes the default of 0 only when no file exists, so a value already stored there is kept;
     * Java monitors are re-entrant, so the nested synchronized writeFile call does not block.
     */
    public static synchronized void ensureRooftopsRecoveryFile() {
        Path recoveryFile = getClueDirectory().resolve("rooftops_recovery.txt");
        if (!Files.exists(recoveryFile)) {
            writeFile("rooftops_recovery.txt", recoveryFileContent(0));
        }
    }

    /**
     * The "awareness: N" line is what the reader searches for; changing its spacing or label would
     * stop the contains check from matching.
     */
    private static String recoveryFileContent(int awareness) {
        return "[ROOFTOPS RECOVERY CONTROL]\n" +
                "STATUS: ANOMALY AWARENESS REGISTER\n\n" +
                "awareness: " + awareness + "\n\n" +
                "Set awareness to 0 only after a failed bypass attempt to reset the\n" +
                "terminal intrusion state for another controlled Rooftops trial.\n" +
                "Do not change this during an active terminal countdown.\n";
    }

    public static void writeEndingClue(String playerName) {
        String content = "========================================\n" +
                "RESTORATION COMPLETE\n" +
                "========================================\n" +
                "Subject " + playerName + " has shattered the Glitch Core.\n" +
                "The deleted anomalies have been sealed.\n" +
                "The world is clean once more.\n" +
                "Thank you for playing THE DELETED.\n" +
                "========================================";
        writeFile("RESTORATION_LOG.txt", content);
    }

    // Loads the persisted sector decryption key or generates a new one
    public static synchronized String getOrGenerateSectorKey() {
        // A stored value is reused when its trimmed text is exactly 6 characters, whatever they
        // are; otherwise, or if reading fails, a new key replaces it.
        Path keyFile = getClueDirectory().resolve(".sector_cipher.dat");
        try {
            if (Files.exists(keyFile)) {
                // Trimming lets a hand-edited file with a trailing newline still count as 6
                // characters.
                String existing = Files.readString(keyFile).trim();
                if (existing.length() == 6) {
                    writeSectorClueFiles(existing);
                    return existing;
                }
            }
        } catch (IOException ignored) {}

        // Generate New cipher
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(CIPHER_CHARS.charAt(rnd.nextInt(CIPHER_CHARS.length())));
        }
        String generatedKey = sb.toString();
        try {
            // If saving fails, the key is still returned and written into the clue files, but the
            // next call finds no file and generates a different key.
            Files.writeString(keyFile, generatedKey);
        } catch (IOException e) {
            LOGGER.error("Failed to persist sector cipher key: {}", e.getMessage());
        }
        writeSectorClueFiles(generatedKey);
        return generatedKey;
    }

    /**
     * A null key or one shorter than 6 writes nothing, and longer keys use only their first 6
     * characters; for "AB23CD" the pieces are "AB", "23" and "CD".
     */
    public static void writeSectorClueFiles(String key) {
        if (key == null || key.length() < 6) return;

        String part1 = key.substring(0, 2);
        String part2 = key.substring(2, 4);
        String part3 = key.substring(4, 6);

        // CLUE 1: sector_key_part1.txt
        String file1 = "=============================================================\n" +
                "[ARCHIVAL MEMORY RESTORATION - SECTOR 0]\n" +
                "FILE: sector_key_part1.txt\n" +
                "-------------------------------------------------------------\n" +
                "STATUS: PARTIAL RECOVERY (BLOCK 0x01)\n\n" +
                "Decryption Cipher Segment 1 of 3:\n" +
                ">>> CIPHER SEGMENT 1 (FIRST TWO CHARACTERS): " + part1 + " <<<\n\n" +
                "NOTE:\n" +
                "\"The Anomaly Architect guards the Glitch Core at the central apex.\n" +
                " Physical attacks cannot shatter the core.\n" +
                " An Analog Bypass Tablet must be used to hack the terminal.\n" +
                " Collect all 3 key segments from the system files before initiating bypass.\"\n" +
                "=============================================================\n";
        writeFile("sector_key_part1.txt", file1);

        // CLUE 2: system_error_log.dat
        String file2 = "[0x00004F12] FATAL: Sector geometry buffer desynchronized\n" +
                "[0x00004F18] THREAD_DUMP: main-worker-0x09 crashed at MemoryMatrix.c:418\n" +
                "[0x00004F22] STACK_TRACE:\n" +
                "[0x00004F28]   at com.cyletec.sector.AnomalyCore.lock(Core.java:99)\n" +
                "[0x00004F34]   at net.minecraft.world.level.Level.desync(Level.java:1402)\n" +
                "[0x00004F40] DEBUG_REGISTER_HEX: [ 0xAA 0x12 0xFF 0x00 ]\n" +
                "[0x00004F48] >>> CIPHER_MID_SEGMENT: \"" + part2 + "\" <<<\n" +
                "[0x00004F52] MEMORY_WATCHDOG: Warning - Anomaly Architect is monitoring intrusion.\n" +
                "[0x00004F58] MEMORY_WATCHDOG: If decryption timeout is exceeded, sector purge will execute.\n" +
                "[0x00004F64] END_STACK_DUMP\n";
        // The middle piece sits between quotes on the CIPHER_MID_SEGMENT line, among filler log
        // lines.
        writeFile("system_error_log.dat", file2);

        // CLUE 3: tape_transcript.txt
        String file3 = "=============================================================\n" +
                "[AUDIO LOG RECOVERY: TAPE ENTRY 44 - AUDIO CHANNEL B]\n" +
                "=============================================================\n" +
                "[00:00:04] (Loud analog tape hiss and fluorescent buzz)\n" +
                "[00:00:09] VOICE: \"Can anyone hear this? The entities... they are not mob code.\"\n" +
                "[00:00:15] VOICE: \"They were players... or remnants left behind when the server died.\"\n" +
                "[00:00:23] VOICE: \"The core on the roof holds the entire corrupted loop together.\"\n" +
                "[00:00:31] VOICE: \"If you connect the tablet, you will only have seconds before it awakens.\"\n" +
                "[00:00:40] (Distorted audio static bursts)\n" +
                "[00:00:48] VOICE: \"I encoded the last two digits of the bypass code in the noise buffer...\"\n" +
                "[00:00:54] BUFFER ARTIFACT: ####%%%&&&!!_" + part3 + "$$$@@@***\n" +
                "[00:00:58] TAPE ENDS.\n" +
                "=============================================================\n";
        // The last piece is embedded between the "!!_" and "$$$" runs of the artifact line.
        writeFile("tape_transcript.txt", file3);
    }

    /**
     * Opens with append set to false, so each write replaces the file's earlier contents;
     * try-with-resources closes the writer even when write throws, and FileWriter uses the
     * platform default charset.
     */
    private static synchronized void writeFile(String filename, String text) {
        try {
            Path file = getClueDirectory().resolve(filename);
            try (FileWriter writer = new FileWriter(file.toFile(), false)) {
                writer.write(text);
            }
        } catch (IOException e) {
            // Errors, including a missing folder, are logged and swallowed, so callers never learn
            // whether the file was written.
            LOGGER.error("Failed to write safe clue file {}: {}", filename, e.getMessage());
        }
    }
}
