/*
 * Drives a client-side hacking terminal through five integer states: a timed connecting animation,
 * key entry, a brief wrong-key flash, and success or failure screens that close themselves. Setup
 * builds the key box and two buttons and tells the server a session started. Submissions and a
 * local timeout go out as BypassActionPacket messages, and server replies arrive through
 * onServerResult, which rewrites state, countdown and attempts. The tick method advances tickTimer
 * and the countdown and performs the timed transitions, while the render method draws a shared
 * frame and hands the body to one helper per state. Widget editability and visibility are switched
 * together with the state changes.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.cyletec.mod.network.BypassActionPacket;
import com.cyletec.mod.network.DeletedNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class BypassTerminalScreen extends Screen {

    /**
     * State codes are compared by value throughout; WRONG and AWAITING_INPUT share widgets and
     * countdown handling and differ only in border color, message line and a 35-tick revert.
     */
    public static final int STATE_CONNECTING      = 0;
    public static final int STATE_AWAITING_INPUT  = 1;
    public static final int STATE_SUCCESS         = 2;
    public static final int STATE_WRONG           = 3; 
    public static final int STATE_APOCALYPSE      = 4; 

    private final BlockPos corePos;
    private int state = STATE_CONNECTING;

    /**
     * Ticks since the last state change; reset on each transition so the 80, 40 and 35 tick
     * thresholds and the flash cycles restart from zero.
     */
    private int tickTimer = 0; 
    /**
     * Local copy of the remaining time in ticks; decremented each tick while input is possible and
     * overwritten by server syncs and wrong-key replies.
     */
    private int countdownTicks = BypassActionPacket.TOTAL_COUNTDOWN_TICKS; // 45 seconds
    private int attemptsLeft = BypassActionPacket.MAX_ATTEMPTS;
    private String errorMessage = "";

    private EditBox keyInputBox;
    private Button submitButton;
    private Button recoveredFilesButton;

    public BypassTerminalScreen(BlockPos corePos) {
        super(Component.m_237113_("Terminal Bypass"));
        this.corePos = corePos;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Widgets are rebuilt on each call, so their editability and visibility are derived again
        // from the current state rather than carried over from earlier instances.
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;

        // Key input field (only editable in AWAITING_INPUT or WRONG)
        int boxWidth = 140;
        int boxHeight = 20;
        this.keyInputBox = new EditBox(this.f_96547_, cx - boxWidth / 2, cy + 18, boxWidth, boxHeight, Component.m_237113_("Key Input"));
        this.keyInputBox.m_94199_(12);
        this.keyInputBox.m_94202_(0xFF00FF44); // Classic terminal green text
        this.keyInputBox.m_93692_(true);
        this.keyInputBox.m_94194_(this.state == STATE_AWAITING_INPUT || this.state == STATE_WRONG);
        m_142416_(this.keyInputBox);

        this.submitButton = m_142416_(Button.m_253074_(Component.m_237113_("§a[ EXECUTE OVERRIDE ]"), b -> {
            submitPassword();
        }).m_252987_(cx - 75, cy + 46, 150, 20).m_253136_());

        // Switching screens drops this instance; returning builds a new terminal that starts in
        // CONNECTING with a full countdown until a server sync corrects it.
        this.recoveredFilesButton = m_142416_(Button.m_253074_(Component.m_237113_("§e[ RECOVERED FILES ]"), b -> {
            this.f_96541_.m_91152_(new CipherFilesScreen(this.corePos));
        }).m_252987_(cx - 75, cy + 72, 150, 20).m_253136_());

        // The start packet below is sent on every setup, so returning from the file browser
        // announces a session again.
        this.submitButton.f_93624_ = this.state == STATE_AWAITING_INPUT || this.state == STATE_WRONG;

        // Notify the server that the terminal was opened
        DeletedNetwork.CHANNEL.sendToServer(new BypassActionPacket(BypassActionPacket.ACTION_START_HACK, "", this.corePos, 0, 0));
    }

    /**
     * Sends the trimmed text with the client's current countdown and attempts; nothing is sent
     * outside the two input states or when the trimmed text is empty, so Enter on a blank box does
     * nothing. The outcome comes back through onServerResult.
     */
    private void submitPassword() {
        if (this.state != STATE_AWAITING_INPUT && this.state != STATE_WRONG) return;
        String entered = this.keyInputBox.m_94155_().trim();
        if (entered.isEmpty()) return;
        
        // Send submit action to server
        DeletedNetwork.CHANNEL.sendToServer(new BypassActionPacket(BypassActionPacket.ACTION_SUBMIT_PASSWORD, entered, this.corePos, this.countdownTicks, this.attemptsLeft));
    }

    /**
     * Widget fields are null until setup has run, hence the checks. A sync copies time and
     * attempts and, below 840 remaining ticks, jumps into input state, skipping the rest of the
     * connecting animation; e.g. 600 ticks left makes the box editable at once. Success and
     * apocalypse lock input and hide both buttons; a wrong key clears the box, stores the message
     * and restarts tickTimer for the 35-tick red flash.
     */
    public void onServerResult(int action, int remainingTicks, int attemptsRemaining) {
        if (action == BypassActionPacket.ACTION_SYNC_SESSION) {
            // Timer sync from the server
            this.countdownTicks = remainingTicks;
            this.attemptsLeft = attemptsRemaining;
            if (remainingTicks < 840) {
                this.state = STATE_AWAITING_INPUT;
                if (this.keyInputBox != null) this.keyInputBox.m_94194_(true);
                if (this.submitButton != null) this.submitButton.f_93624_ = true;
            }
        } else if (action == BypassActionPacket.ACTION_RESULT_SUCCESS) {
            this.state = STATE_SUCCESS;
            this.tickTimer = 0;
            if (this.keyInputBox != null) this.keyInputBox.m_94194_(false);
            if (this.submitButton != null) this.submitButton.f_93624_ = false;
            if (this.recoveredFilesButton != null) this.recoveredFilesButton.f_93624_ = false;
        } else if (action == BypassActionPacket.ACTION_RESULT_WRONG_PW) {
            this.state = STATE_WRONG;
            this.countdownTicks = remainingTicks;
            this.attemptsLeft = attemptsRemaining;
            this.errorMessage = "INVALID CIPHER SEGMENTS! (" + attemptsRemaining + " ATTEMPTS REMAINING)";
            this.tickTimer = 0; // Reset flash timer
            if (this.keyInputBox != null) this.keyInputBox.m_94144_("");
        } else if (action == BypassActionPacket.ACTION_RESULT_APOCALYPSE) {
            this.state = STATE_APOCALYPSE;
            this.tickTimer = 0;
            if (this.keyInputBox != null) this.keyInputBox.m_94194_(false);
            if (this.submitButton != null) this.submitButton.f_93624_ = false;
            if (this.recoveredFilesButton != null) this.recoveredFilesButton.f_93624_ = false;
        }
    }

    /**
     * Each call advances tickTimer by one and runs the timed transitions for the current state.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        this.tickTimer++;

        if (this.state == STATE_CONNECTING) {
            // Run "booting" animation for 4 seconds (80 ticks)
            if (this.tickTimer >= 80) {
                this.state = STATE_AWAITING_INPUT;
                this.tickTimer = 0;
                if (this.keyInputBox != null) this.keyInputBox.m_94194_(true);
                if (this.submitButton != null) this.submitButton.f_93624_ = true;
                if (this.recoveredFilesButton != null) this.recoveredFilesButton.f_93624_ = true;
            }
        } else if (this.state == STATE_AWAITING_INPUT || this.state == STATE_WRONG) {
            // Counting only in the input states freezes the timer during the connecting animation;
            // reaching zero sends the timeout packet once, because the state leaves the input
            // branch right after.
            if (this.countdownTicks > 0) {
                this.countdownTicks--;
                if (this.countdownTicks == 0) {
                    // Notify the server that the timer expired
                    DeletedNetwork.CHANNEL.sendToServer(new BypassActionPacket(BypassActionPacket.ACTION_TIMEOUT_FAIL, "", this.corePos, 0, 0));
                    
                    // Configure apocalypse local GUI
                    this.state = STATE_APOCALYPSE;
                    this.tickTimer = 0; // Reset flash timer
                    if (this.keyInputBox != null) this.keyInputBox.m_94194_(false);
                    if (this.submitButton != null) this.submitButton.f_93624_ = false;
                    if (this.recoveredFilesButton != null) this.recoveredFilesButton.f_93624_ = false;
                }
            }
            
            // Reset wrong state status after 1.75 seconds
            if (this.state == STATE_WRONG && this.tickTimer >= 35) {
                // tickTimer is reset by the wrong-key reply, so this revert happens 35 ticks after
                // that reply arrived.
                this.state = STATE_AWAITING_INPUT;
            }
        } else if (this.state == STATE_SUCCESS) {
            // Close GUI automatically after 2 seconds (40 ticks) of success screen
            if (this.tickTimer >= 40) {
                // The hold is counted from the moment success arrived, since that reply reset
                // tickTimer.
                m_7379_();
            }
        } else if (this.state == STATE_APOCALYPSE) {
            // Close GUI automatically after 1.75 seconds (35 ticks) of apocalypse screen
            if (this.tickTimer >= 35) {
                m_7379_();
            }
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Either of these two key codes submits and consumes the event; all other keys go to the
        // superclass.
        if (keyCode == 257 || keyCode == 335) {
            submitPassword();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int cx = f_96543_ / 2; 
        int cy = f_96544_ / 2;
        // The panel is at most 360x220 and shrinks to keep 10 px free on each side; e.g. a
        // 300-wide screen gives boxW 280 and x1 = 150 - 140 = 10.
        int boxW = Math.min(360, f_96543_ - 20), boxH = Math.min(220, f_96544_ - 20);
        int x1 = cx - boxW / 2, y1 = cy - boxH / 2, x2 = x1 + boxW, y2 = y1 + boxH;

        // Dark terminal backdrop with state-dependent border highlight
        graphics.m_280509_(x1, y1, x2, y2, 0xEE08140B);
        // The border turns red in WRONG and APOCALYPSE and is green otherwise.
        int borderColor = (state == STATE_APOCALYPSE || state == STATE_WRONG) ? 0xFFFF3333 : 0xFF22DD55;
        graphics.m_280509_(x1,     y1,     x2,      y1 + 2,  borderColor);
        graphics.m_280509_(x1,     y2 - 2, x2,      y2,      borderColor);
        graphics.m_280509_(x1,     y1,     x1 + 2,  y2,      borderColor);
        graphics.m_280509_(x2 - 2, y1,     x2,      y2,      borderColor);

        graphics.m_280509_(x1 + 4, y1 + 4, x2 - 4, y1 + 18, 0x44005522); 
        graphics.m_280056_(this.f_96547_, "BYPASS OS v1.08  //  SECTOR 0 CORE INTERFACE", x1 + 8, y1 + 7, 0xFF88FF88, true);

        RenderSystem.enableBlend();
        // Translucent 1-px scanlines every 4 px across the body, with blending enabled only around
        // this loop so later draws are unaffected.
        for (int ly = y1 + 20; ly < y2 - 4; ly += 4) graphics.m_280509_(x1 + 4, ly, x2 - 4, ly + 1, 0x1100FF44);
        RenderSystem.disableBlend();

        if (state == STATE_CONNECTING) {
            renderConnectingState(graphics, x1, y1, boxW, boxH);
        } else if (state == STATE_AWAITING_INPUT || state == STATE_WRONG) {
            renderInputState(graphics, x1, y1, boxW, boxH);
        } else if (state == STATE_SUCCESS) {
            renderSuccessState(graphics, x1, y1, boxW, boxH);
        } else if (state == STATE_APOCALYPSE) {
            renderApocalypseState(graphics, x1, y1, boxW, boxH);
        }

        // Drawn last so the widgets appear over the backdrop and the state text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderConnectingState(GuiGraphics graphics, int x1, int y1, int boxW, int boxH) {
        int textY = y1 + 32;
        graphics.m_280056_(this.f_96547_, "> PROBING ANALOG INTERFACE... [OK]", x1 + 16, textY, 0xFF44FF77, true);
        // Lines appear at 18-tick steps, all before the switch to input at tick 80.
        if (this.tickTimer > 18) {
            graphics.m_280056_(this.f_96547_, "> ACCESSING APEX GLITCH CORE (0, 87, 0)... [CONNECTED]", x1 + 16, textY + 14, 0xFF44FF77, true);
        }
        if (this.tickTimer > 36) {
            graphics.m_280056_(this.f_96547_, "> CORRUPTED ANOMALY ENCRYPTION DETECTED.", x1 + 16, textY + 28, 0xFFFFAA33, true);
        }
        if (this.tickTimer > 54) {
            graphics.m_280056_(this.f_96547_, "> OVERRIDE LOCK ENGAGED: DECRYPTION KEY REQUIRED.", x1 + 16, textY + 42, 0xFFFF5555, true);
        }

        // Progress bar
        int barW = boxW - 60, barX = x1 + 30, barY = y1 + 120;
        graphics.m_280509_(barX, barY, barX + barW, barY + 12, 0xFF003311);
        // Progress clamps at 75 ticks, so the bar stays full for the last ticks before the switch;
        // e.g. boxW 360 gives barW 300, and at tick 30 filled = 30 / 75 * 300 = 120 px and the
        // label reads 40%.
        int filled = (int)(Math.min(75, this.tickTimer) / 75.0f * barW);
        graphics.m_280509_(barX, barY, barX + filled, barY + 12, 0xFF22DD55);
        
        String pct = (int)(Math.min(75, this.tickTimer) / 75.0f * 100.0f) + "%";
        graphics.m_280137_(this.f_96547_, "INITIALIZING DECRYPTION BUS... " + pct, x1 + boxW / 2, barY + 18, 0xFF88FF88);
    }

    private void renderInputState(GuiGraphics graphics, int x1, int y1, int boxW, int boxH) {
        int cx = x1 + boxW / 2;

        // Render countdown timer
        int secondsLeft = countdownTicks / 20;
        // The second field is the tick within the current second times 5, so it runs from 00 to
        // 95; e.g. 317 ticks gives 15 seconds and 17 * 5 = 85, shown as 15:85.
        int hundredths = (countdownTicks % 20) * 5;
        String timeStr = String.format("TIME UNTIL ANOMALY DETECTION: %02d:%02d", secondsLeft, hundredths);
        int timerColor = secondsLeft < 15 ? 0xFFFF2222 : 0xFFFFCC33; // Gold normally, red under 15 seconds
        // Below 10 seconds, white replaces red for 5 of every 10 ticks, a half-second blink at the
        // 20 ticks per second used above.
        if (secondsLeft < 10 && (countdownTicks % 10 < 5)) timerColor = 0xFFFFFFFF; // fast blinking flash white under 10 seconds
        
        graphics.m_280137_(this.f_96547_, "§l" + timeStr, cx, y1 + 26, timerColor);
        graphics.m_280137_(this.f_96547_, "§7[ The Architect will awaken if the timer expires ]", cx, y1 + 38, 0xFFAAAAAA);

        // Field headers
        graphics.m_280056_(this.f_96547_, "ENTER 6-CHARACTER SECTOR CIPHER KEY:", x1 + 16, y1 + 54, 0xFF55FF88, true);
        graphics.m_280056_(this.f_96547_, "§8Recovered from files in .minecraft/the_deleted/:", x1 + 16, y1 + 66, 0xFF888888, true);
        graphics.m_280056_(this.f_96547_, "§7- Part 1: sector_key_part1.txt", x1 + 24, y1 + 78, 0xFFBBAA88, true);
        graphics.m_280056_(this.f_96547_, "§7- Part 2: system_error_log.dat", x1 + 24, y1 + 90, 0xFFBBAA88, true);
        graphics.m_280056_(this.f_96547_, "§7- Part 3: tape_transcript.txt", x1 + 24, y1 + 102, 0xFFBBAA88, true);

        // Attempt feedback / error message
        if (state == STATE_WRONG) {
            // errorMessage shows only while WRONG; after the revert the attempts line takes its
            // place.
            graphics.m_280137_(this.f_96547_, "§c§l" + errorMessage, cx, y1 + 112, 0xFFFF3333);
        } else {
            graphics.m_280137_(this.f_96547_, "§eATTEMPTS REMAINING: " + attemptsLeft + " / 3", cx, y1 + 112, 0xFFEEDD44);
        }
    }

    private void renderSuccessState(GuiGraphics graphics, int x1, int y1, int boxW, int boxH) {
        int cx = x1 + boxW / 2, cy = y1 + boxH / 2;
        graphics.m_280137_(this.f_96547_, "§a§l[ ACCESS GRANTED // OVERRIDE EXECUTED ]", cx, cy - 30, 0xFF55FF55);
        graphics.m_280137_(this.f_96547_, "§fPURGING GLITCH CORE MATRIX...", cx, cy - 10, 0xFFFFFFFF);
        graphics.m_280137_(this.f_96547_, "§dTHE ANOMALY ARCHITECT IS DISSOLVING INTO STATIC.", cx, cy + 10, 0xFFDD88FF);
        graphics.m_280137_(this.f_96547_, "§7Restoration complete. Collect the Core Shard.", cx, cy + 30, 0xFFAAAAAA);
    }

    private void renderApocalypseState(GuiGraphics graphics, int x1, int y1, int boxW, int boxH) {
        int cx = x1 + boxW / 2, cy = y1 + boxH / 2;
        // Blink CRITICAL
        boolean flash = (tickTimer % 6) < 3;
        // The flash runs on a 6-tick cycle, 3 ticks bright and 3 dark.
        int color = flash ? 0xFFFF1111 : 0xFF880000;
        graphics.m_280137_(this.f_96547_, "§4§l[ CRITICAL SECURITY BREACH ]", cx, cy - 30, color);
        graphics.m_280137_(this.f_96547_, "§cTHE ANOMALY ARCHITECT HAS AWAKENED.", cx, cy - 10, 0xFFFF4444);
        graphics.m_280137_(this.f_96547_, "§cREALITY PURGE PROTOCOL EXECUTING IN APEX SECTOR.", cx, cy + 10, 0xFFFF6666);
        graphics.m_280137_(this.f_96547_, "§4§lRUN.", cx, cy + 30, color);
    }
}
