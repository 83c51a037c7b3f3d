/*
 * Shows a read-only browser over three text files kept in a the_deleted folder under the game
 * directory. One button per file sets selectedFile, and each render pass draws the panel, reads
 * the chosen file from disk and prints its lines colored by getLineColor. The return button builds
 * a fresh BypassTerminalScreen for the same core position, which is why corePos is carried here.
 */
package com.cyletec.mod.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.FMLPaths;

public class CipherFilesScreen extends Screen {
    private final BlockPos corePos;
    /**
     * Index into FILE_NAMES; starts at the first file and is changed only by the file buttons, so
     * it always stays in range.
     */
    private int selectedFile = 0;

    private static final List<String> FILE_NAMES = List.of(
        "sector_key_part1.txt",
        "system_error_log.dat",
        "tape_transcript.txt"
    );

    public CipherFilesScreen(BlockPos corePos) {
        super(Component.m_237113_("Recovered Files"));
        this.corePos = corePos;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 170;
        int top = this.f_96544_ / 2 - 105;

        for (int i = 0; i < FILE_NAMES.size(); i++) {
            // Copying the loop variable gives each lambda its own index; buttons stack 25 px
            // apart, e.g. the third at top + 84.
            final int fileIndex = i;
            this.m_142416_(Button.m_253074_(Component.m_237113_(FILE_NAMES.get(i)), b -> {
                this.selectedFile = fileIndex;
            }).m_252987_(left + 10, top + 34 + i * 25, 135, 20).m_253136_());
        }

        this.m_142416_(Button.m_253074_(Component.m_237113_("§c[ RETURN TO TERMINAL ]"), b -> {
            this.f_96541_.m_91152_(new BypassTerminalScreen(this.corePos));
        }).m_252987_(this.f_96543_ / 2 - 75, top + 175, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = this.f_96543_ / 2 - 170;
        int top = this.f_96544_ / 2 - 105;
        int right = left + 340;
        int bottom = top + 210;
        graphics.m_280509_(left, top, right, bottom, 0xF508100A);
        graphics.m_280509_(left, top, right, top + 2, 0xFF33DD66);
        graphics.m_280509_(left, bottom - 2, right, bottom, 0xFF33DD66);
        graphics.m_280509_(left, top, left + 2, bottom, 0xFF33DD66);
        graphics.m_280509_(right - 2, top, right, bottom, 0xFF33DD66);
        graphics.m_280056_(this.f_96547_, "RECOVERED FILE BROWSER // READ-ONLY", left + 10, top + 10, 0xFF88FF99, true);
        graphics.m_280056_(this.f_96547_, "Timer remains active while reading.", left + 10, top + 22, 0xFFDD8833, false);
        int contentX = left + 158;
        int contentY = top + 38;
        graphics.m_280056_(this.f_96547_, FILE_NAMES.get(selectedFile), contentX, contentY - 15, 0xFF55FF88, true);
        // The file is read again on every render call, so changes on disk show while the screen is
        // open.
        String[] lines = getFileContent(selectedFile);
        for (int i = 0; i < lines.length; i++) {
            graphics.m_280056_(this.f_96547_, lines[i], contentX, contentY + i * 11, getLineColor(lines[i]), false);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returns at most the first 13 lines; at 11 px spacing the last sits at contentY + 132 = top +
     * 170, just above the return button at top + 175. Any IOException, such as a missing file,
     * yields a three-line notice instead.
     */
    private String[] getFileContent(int file) {
        Path filePath = FMLPaths.GAMEDIR.get().resolve("the_deleted").resolve(FILE_NAMES.get(file));
        try {
            List<String> lines = Files.readAllLines(filePath);
            return lines.stream().limit(13).toArray(String[]::new);
        } catch (IOException e) {
            return new String[]{
                "FILE RECOVERY FAILED.",
                "The local file is not available yet.",
                "Close this screen and reopen the tablet."
            };
        }
    }

    private int getLineColor(String line) {
        // Lines mentioning CIPHER or BUFFER are drawn in gold, all others in pale green.
        if (line.contains("CIPHER") || line.contains("BUFFER")) return 0xFFFFCC44;
        return 0xFFAACCAA;
    }

    @Override
    public boolean m_7043_() { return false; }
}
