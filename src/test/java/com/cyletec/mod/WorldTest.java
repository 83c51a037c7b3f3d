/*
 * JUnit tests of teleports, anomaly events, placed story blocks, the doomsday clock and the world
 * timers. freshGame runs before every test, quitting the running game and booting a new one in a
 * wiped directory, so no test sees another test's first visits, clock or timers. Most checks send
 * console lines and match the printed text or files. J24 calls the glitch core's break hook
 * directly and reads what it printed. J43 alone restarts on the same directory, to check that the
 * saved clock survives.
 */
package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cyletec.mod.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J2, J9, J23-J26, J43, J53-J56: teleports, anomalies, the story blocks, the clock and the world timers. */
class WorldTest extends GameTest {
    // Every test plays in a new game directory: first visits, the clock and the timers start over.
    @BeforeEach
    void freshGame() throws Exception {
        // The old game is quit first; fresh() then deletes the run directory deepest paths first,
        // so folders are already empty when removed, and boots again.
        game.close();
        game = TestGame.fresh();
    }

    // J2
    @Test
    void tpMovesWithEffectsStaticAndAPlatform() {
        // Each pair is the tp argument and the dimension it must land in; static, blindness and
        // nausea must follow every one of these teleports.
        for (String[] tp : new String[][] {{"meadow", "fractured_meadow"}, {"rooftops", "rooftops"},
                {"hallways", "liminal_hallways"}, {"flooded", "flooded_sector"}}) {
            String out = game.run("/the_deleted tp " + tp[0], "status");
            has(out, "[SOUND] the_deleted:glitch.static", "dimension the_deleted:" + tp[1], "blindness 1", "nausea 1");
        }
        // Stone at 0, 74, 0 is the platform the rooftops teleport must leave under the player.
        has(game.run("/the_deleted tp rooftops", "block 0 74 0"), "block 0 74 0 minecraft:stone");
        has(game.run("/the_deleted tp overworld", "status", "block 0 65 0"), "Teleported to Overworld!",
                "dimension minecraft:overworld", "position 0.50 66.00 0.50", "block 0 65 0 minecraft:stone");
    }

    // J9
    @Test
    void serverAnomalyEventsRun() {
        // Facing +z, before any tick brings other mobs: the double stands 32 to 42 blocks behind.
        String out = game.run("look 0 0", "/the_deleted event doppelganger", "entities 64");
        has(out, "[SOUND] the_deleted:voice.whisper_he_sees", "Doppelg");
        Matcher behind = Pattern.compile("the_deleted:(thegirl_stalker|intruder) \\S+ 65.00 (\\S+)").matcher(out);
        // Group 2 is the last printed coordinate; the check is looser than the 32 to 42 band
        // above, and any value below -26 passes.
        assertTrue(behind.find() && Double.parseDouble(behind.group(2)) < -26, out);
        out = game.run("/the_deleted event delete_chunk");
        Matcher sector = Pattern.compile("Sector \\[X:(-?\\d+), Z:(-?\\d+)\\]").matcher(out);
        assertTrue(sector.find(), out);
        // The chunk coordinates times 16 plus 7 give a block near the chunk's middle; X:-3 gives
        // -48 + 7 = -41, and a void anchor must be left there at y 23.
        int x = Integer.parseInt(sector.group(1)) * 16 + 7;
        int z = Integer.parseInt(sector.group(2)) * 16 + 7;
        has(game.run("block " + x + " 23 " + z), "the_deleted:void_anchor");
        // The eclipse must fix the day time at 18000 and clear the weather.
        has(game.run("/the_deleted event eclipse", "status"), "[ANOMALY ECLIPSE]", "day time 18000", "weather clear");
        has(game.run("/the_deleted event frozen_fauna"), "[SOUND] the_deleted:ambient.retro_drone", "Frozen Fauna");
        has(game.run("/the_deleted event ebs_broadcast", "tick 40", "status"), "[NATIONAL BROADCAST OVERRIDE",
                "[SOUND] the_deleted:voice.ebs_warning", "darkness 1");
    }

    // J23
    @Test
    void voidAnchorLinksTheDimensions() {
        // The first useon places the anchor on top of 2, 64, 0; the second uses the placed anchor
        // at 2, 65, 0.
        has(game.run("pick the_deleted:void_anchor", "useon 2 64 0", "useon 2 65 0", "status"),
                "Entering the fractured expanse", "dimension the_deleted:fractured_meadow");
        // A respawn point set in the meadow is no overworld position: home is the world spawn.
        has(game.run("goto -3 65 -3", "sleep", "pick the_deleted:void_anchor", "useon -6 64 -3", "useon -6 65 -3", "status"),
                "Returning to reality", "dimension minecraft:overworld", "position 0.50 66.00 0.50");
        // Fragment III on the meadow anchor is J14's test.
        has(game.run("/the_deleted locate core", "slot 1", "useon 4 86 4", "status"), "Returning to reality",
                "dimension minecraft:overworld");
        // In the hallways the anchor goes on 8, 60, 8 and is used at 8, 61, 8, where its reply
        // differs from the meadow's.
        game.run("/the_deleted tp hallways", "slot 2", "pick the_deleted:void_anchor", "useon 8 60 8");
        has(game.run("useon 8 61 8", "status"), "The exit responds", "dimension minecraft:overworld");
    }

    // J24
    @Test
    void glitchCoreHintsResistsMiningAndItsBreakHookEndsTheClock() {
        // Using the core must print the hint, and breaking it must leave the core standing.
        String out = game.run("/the_deleted locate core", "useon 7 86 7", "break 7 86 7", "block 7 86 7");
        has(out, "[GLITCH CORE] The core is protected", "[HINT] Craft and connect an Analog Bypass Tablet",
                "block 7 86 7 the_deleted:glitch_core");
        // No player reaches the break hook by mining; it runs as the game would call it after a removal.
        BlockPos core = new BlockPos(7, 86, 7);
        // The state is read before removal, so the hook gets the block that stood there even
        // though the block is already gone.
        BlockState state = game.main.player.m_284548_().m_8055_(core);
        game.main.player.m_284548_().m_46961_(core, false);
        ModBlocks.GLITCH_CORE.get().m_6240_(game.main.player.m_284548_(), game.main.player, core, state, null, ItemStack.f_41583_);
        // printed() first collects what the hook printed; without it, run would discard that text
        // when it clears the buffer before its own lines.
        out = game.printed() + game.run("entities 4", "/the_deleted doomsday info");
        has(out, "[SOUND] the_deleted:core.shatter", "THE CORE HAS COLLAPSED", "[SIGNAL RESTORED]",
                "1 Core Shard (the_deleted:core_shard)", "Core destroyed: true");
        has(game.file("the_deleted/RESTORATION_LOG.txt"), "Subject Player has shattered the Glitch Core.");
    }

    // J25
    @Test
    void retroTvTogglesPowerAndBroadcasts() {
        game.run("pick the_deleted:crt_tv", "useon 0 64 3", "slot 1");
        String on = game.run("useon 0 65 3", "block 0 65 3");
        // Switched on, the TV must play static, print an [EBS-TV] line and report light level 11.
        has(on, "[SOUND] the_deleted:block.tv.static", "[EBS-TV]", "the_deleted:crt_tv[facing=north,powered=true] light 11");
        String off = game.run("useon 0 65 3", "block 0 65 3");
        has(off, "the_deleted:crt_tv[facing=north,powered=false]");
        // Switching off must not broadcast again.
        assertFalse(off.contains("[EBS-TV]"), off);
    }

    // J26
    @Test
    void cursedMirrorFacesThePlacerAndScares() {
        // look 90 faces -x, and the mirror placed at -3, 65, 0 must face east, back toward the
        // placer.
        has(game.run("look 90 0", "pick the_deleted:cursed_mirror", "useon -3 64 0", "block -3 65 0"),
                "the_deleted:cursed_mirror[facing=east]");
        String out = game.run("slot 1", "useon -3 65 0", "status", "entities 8");
        has(out, "[SOUND] minecraft:scare_sting");
        // Either outcome passes: the player falls into the hallways, or a watcher, thegirl or
        // intruder appears at 3.5, 65, 0.5, on the side away from the mirror.
        assertTrue(out.contains("You fell through it") && out.contains("dimension the_deleted:liminal_hallways")
                || out.matches("(?s).*entity \\d+ the_deleted:(watcher|thegirl|intruder) 3\\.50 65\\.00 0\\.50.*"), out);
    }

    // J43
    @Test
    void doomsdayClockCountsDownAndSurvivesARestart() throws Exception {
        // Adding -30 to the reset 20:00 leaves 19m 30s.
        has(game.run("/the_deleted doomsday reset", "/the_deleted doomsday add -30", "/the_deleted doomsday info"),
                "reset to 20:00", "Remaining: 19m 30s");
        // 90 seconds less the 20 ticks, one second, leaves 1m 29s.
        has(game.run("/the_deleted doomsday set 90", "tick 20", "/the_deleted doomsday info"), "Remaining: 1m 29s");
        // Setting 90 again just before close lets the restart show exactly 1m 30s, proving the
        // saved value came back untouched.
        has(game.run("/the_deleted doomsday set 90"), "set to 90s");
        game.close();
        game = TestGame.restart();
        has(game.run("/the_deleted doomsday info"), "Remaining: 1m 30s");
    }

    // J53
    @Test
    void overworldTimersFireAnAnomalyAndAChunkDeletion() {
        // 18000 ticks is 15 minutes; the chunk deletion must appear, and which anomaly ran varies,
        // so any of the three is accepted.
        String out = game.run("tick 18000");
        has(out, "[SYSTEM CORRUPTION] Sector");
        assertTrue(out.contains("the_deleted:ambient.retro_drone") || out.contains("[NATIONAL BROADCAST OVERRIDE")
                || out.contains("the_deleted:voice.whisper_he_sees"), out);
    }

    // J54
    @Test
    void eclipseHoldsMidnightWithHeartbeatsAndIntruders() {
        // 2400 ticks in all pass before the entity scan, in which an intruder must be present.
        String out = game.run("/the_deleted event eclipse", "tick 40", "status", "tick 2360", "entities 64");
        has(out, "day time 18000", "[SOUND] the_deleted:ambient.heartbeat_fast", "the_deleted:intruder");
    }

    // J55
    @Test
    void floodedSectorGroansThenSendsThePlayerHome() {
        game.run("/the_deleted tp flooded", "goto 8 60 8");
        // The groan must not come within the first 29 ticks but on the 30th; 30 ticks later the
        // player must be back in the overworld.
        assertFalse(game.run("tick 29").contains("hollowed.groan"));
        has(game.run("tick"), "[SOUND] the_deleted:entity.hollowed.groan");
        has(game.run("tick 30", "status"), "backrooms.noclip_escape", "dimension minecraft:overworld");
    }

    // J56
    @Test
    void voidRescuesFromLowYAndFromVoidDamage() {
        // At y 30 in the meadow, one tick must lift the player back to 1.5, 65, 0.5.
        has(game.run("/the_deleted tp meadow", "goto 4 30 0", "tick", "status"), "The void rejected you",
                "position 1.50 65.00 0.50");
        // From y -70 on rooftops, one tick must bring the player back at full 20 health at x 23.5.
        has(game.run("/the_deleted tp rooftops", "goto 20 -70 3", "tick", "status"), "The void rejected you",
                "health 20.0/20.0", "position 23.50");
    }
}
