/*
 * Defines the readable research note; the five registered instances differ only by noteId. On use,
 * on the same server-side guard the photograph uses, it plays a sound and then sends a framed chat
 * block: a rule line, the title from getTitle, another rule, each line from getContent in order,
 * and a closing rule. Both lookups switch on the same id and have a default branch, so an id
 * outside 1 to 5 still prints a generic title and one corrupted-data line instead of failing. The
 * tooltip shows the id as a part count out of five.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ResearchNoteItem extends Item {
    /**
     * Fixed at construction; it selects the rarity, the title, the body text and the tooltip
     * number.
     */
    private final int noteId;

    public ResearchNoteItem(int noteId) {
        // Only id 5 maps to EPIC; every other value, including ids out of range, maps to UNCOMMON.
        // For example, new ResearchNoteItem(3) is UNCOMMON.
        super(new Item.Properties().m_41487_(1).m_41497_(noteId == 5 ? Rarity.EPIC : Rarity.UNCOMMON));
        this.noteId = noteId;
    }

    public int getNoteId() { return noteId; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The body runs only when level.f_46443_ is false and the player is a ServerPlayer, so the
        // sound and messages are issued once, from the server branch.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            level.m_5594_(null, player.m_20183_(), ModSounds.AMBIENT_WHISPER.get(), SoundSource.PLAYERS, 1.0F, 0.9F);
            serverPlayer.m_213846_(Component.m_237113_("§6§l========================================"));
            serverPlayer.m_213846_(Component.m_237113_(getTitle(noteId)));
            serverPlayer.m_213846_(Component.m_237113_("§6§l========================================"));
            // Each array element is sent as its own chat message in array order. For example, id 2
            // has six lines, so the player receives ten messages: three rules and the title around
            // six body lines, then the closing rule.
            for (String line : getContent(noteId)) {
                serverPlayer.m_213846_(Component.m_237113_(line));
            }
            serverPlayer.m_213846_(Component.m_237113_("§6§l========================================"));
        }
        // The stack is returned as-is; reading never consumes the note.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Maps the id to a preformatted title string; the § sequences are Minecraft chat formatting
     * codes carried in the text.
     */
    private String getTitle(int id) {
        return switch (id) {
            case 1 -> "§e[RESEARCH LOG #1] §fThe Basement Anchor";
            case 2 -> "§e[RESEARCH LOG #2] §fThe Fractured Expanse";
            case 3 -> "§e[RESEARCH LOG #3] §fSurvival & The Smiling Face";
            case 4 -> "§e[RESEARCH LOG #4] §fAscending to the Skyline";
            case 5 -> "§e[RESEARCH LOG #5] §fThe Final Protocol: Shatter the Core";
            // Any id other than 1 to 5 falls here and returns a generic heading rather than
            // throwing.
            default -> "§e[UNKNOWN RECOVERED LOG]";
        };
    }

    /**
     * Builds a new array on each call, so callers can't change the text seen on a later read; the
     * line count differs per id, with five, six, six, five and eight lines for ids 1 to 5.
     */
    private String[] getContent(int id) {
        return switch (id) {
            case 1 -> new String[]{
                "§7Date: October 14, 1996",
                "§fWe found where the deleted files pooled. Inside the basement of this abandoned shack lies a §5Void Anchor§f.",
                "§fIf you right-click the Anchor, you will enter the §3Fractured Meadow§f.",
                "§cTIP: You can also sleep in any bed while holding the Old Photograph to be pulled into the Meadow through nightmares.",
                "§aNEXT STEP: Step through the Anchor. The void won't kill you if you fall; it rejects you back onto the grass."
            };
            case 2 -> new String[]{
                "§7Date: November 02, 1996",
                "§fThe Meadow is cut into parallel grass stripes over nothingness. Three essential items were left behind across the landmarks:",
                "§b1. Memory Fragment I: §fBuried 2 blocks beneath the headstone in the §eEmpty Grave§f.",
                "§b2. Memory Fragment II: §fLocked inside the chest of the §eHalf House§f (the sliced room).",
                "§b3. Memory Fragment III: §fResting at the top of the §eRuined Watchtower§f.",
                "§aNEXT STEP: Search along the grass stripes to collect all 3 Memory Fragments."
            };
            case 3 -> new String[]{
                "§7Date: November 19, 1996",
                "§fThe entities in this sector are driven by visual contact:",
                "§4- THE WATCHER: §7Pitch black. Will freeze when you stare at it. Disappears if you get too close.",
                "§4- THE STARER: §7Bloody face. Do NOT look into its eyes—it screams and sprints at triple speed.",
                "§4- THE INTRUDER: §7Smiling face in the fog. Staring causes it to stutter-teleport directly into your face.",
                "§eSURVIVAL: §fUse your VHS Camcorder to detect their signals before they see you!"
            };
            case 4 -> new String[]{
                "§7Date: December 01, 1996",
                "§fMemory Fragment III hums when brought near a Void Anchor.",
                "§fHold §bMemory Fragment III§f in your hand and right-click ANY §5Void Anchor§f in the Meadow.",
                "§fThis will resonate with the high frequency and launch you upward to the infinite §eRooftops§f.",
                "§aNEXT STEP: Ascend to the Rooftops and prepare for parkour across the skyline."
            };
            case 5 -> new String[]{
                "§7Date: December 15, 1996",
                "§cEMERGENCY FINAL REPORT:",
                "§fThe skyline centers around chunk coordinates §e(X: 0, Z: 0)§f, on the roof of the highest skyscraper.",
                "§fThe §5Anomaly Architect§f guards the central apex. In the center lies the §dGlitch Core§f.",
                "§4TO ESCAPE AND FINISH THE MOD:",
                "§f1. Reach the central skyscraper at (0, 0).",
                "§f2. Destroy the §dGlitch Core§f with your pickaxe.",
                "§f3. Collect the §dCore Shard§f to purge all paranoia and restore reality."
            };
            // The fallback returns a single line, so an unknown id yields a five-message block in
            // total.
            default -> new String[]{"§8[Corrupted data block]"};
        };
    }

    /**
     * Adds the same two lines whatever the flag or level, and level may be null here; the number
     * is printed without a bounds check, so noteId 4 shows "Part 4 / 5" and an id of 7 would show
     * "Part 7 / 5".
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§8Part " + noteId + " / 5"));
        tooltip.add(Component.m_237113_("§7Right click to read lost instructions."));
    }
}
