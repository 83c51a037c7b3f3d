/*
 * JUnit tests of world generation: each moves the player by teleport, locate or goto, then reads
 * blocks with console queries and matches the printed ids against the expected layout of a
 * dimension or structure. J49 and J3 also read positions back from the output or from
 * DynamicStructureDirector. findInfection and countAround batch thousands of block queries into
 * one run and turn the printed text into no-texture positions or a count. J50 and J27 use these to
 * find an infected patch and then to measure its growth after many ticks.
 */
package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cyletec.mod.worldgen.DynamicStructureDirector;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

/** J3, J5, J27, J45-J50: the generators, the overworld structures, no-texture infection and spreading. */
class WorldGenTest extends GameTest {
    // J45
    @Test
    void meadowHasGrassStripesAndLandmarks() {
        String out = game.run("/the_deleted tp meadow", "block 0 65 0", "block 2 64 0", "block 4 64 0", "block 6 63 9",
                "/the_deleted locate watchtower", "block 66 78 66");
        has(out, "block 0 65 0 the_deleted:void_anchor", "block 2 64 0 the_deleted:fractured_grass", "block 4 64 0 minecraft:air",
                "block 6 63 9 the_deleted:old_dirt");
        // the watchtower of chunk 4,4 holds its chest on the platform
        has(out, "block 66 78 66 minecraft:chest\n  [0] 1 Research Note 4", "Memory Fragment III");
    }

    // J46
    @Test
    void rooftopsHasTowersAndTheCoreOnTheApex() {
        String out = game.run("/the_deleted locate core", "block 7 86 7", "block 4 86 4", "block 23 60 7", "block 16 60 7");
        has(out, "block 7 86 7 the_deleted:glitch_core", "block 4 86 4 the_deleted:void_anchor",
                "block 23 60 7 the_deleted:retro_concrete", "block 16 60 7 minecraft:air");
    }

    // J47
    @Test
    void hallwaysHaveCarpetWallsDoorwaysAndLights() {
        String out = game.run("/the_deleted tp hallways", "block 3 60 3", "block 0 62 0", "block 0 62 7", "block 7 65 7", "block 3 65 3");
        has(out, "block 3 60 3 the_deleted:moist_carpet", "block 0 62 0 the_deleted:liminal_wallpaper",
                "block 0 62 7 minecraft:air", "block 7 65 7 minecraft:ochre_froglight", "block 3 65 3 minecraft:smooth_stone");
    }

    // J48
    @Test
    void floodedSectorHasFloodedRooms() {
        String out = game.run("/the_deleted tp flooded", "block 3 60 3", "block 3 61 3", "block 0 63 0", "block 0 64 0", "block 3 67 3");
        has(out, "block 3 60 3 the_deleted:retro_concrete", "block 3 61 3 minecraft:water",
                "block 0 63 0 the_deleted:retro_concrete", "block 0 64 0 the_deleted:retro_window",
                "block 3 67 3 minecraft:smooth_stone");
    }

    // J49
    @Test
    void overworldStructuresAreBuiltAtLoadAndNearPlayers() {
        // Reproduces the height drawn for the portal column at -110, 120: the seed is -110 * 31 +
        // 120 * 17 = -3410 + 2040 = -1370, and nextInt(40) adds 0 to 39 to 110, giving 110 to 149;
        // the chest is read one block above that height, so this must follow the mod's own draw.
        int portalY = 110 + new Random(-110 * 31L + 120 * 17L).nextInt(40);
        String out = game.run("/the_deleted tp overworld", "block 91 150 81", "block -111 " + (portalY + 1) + " 121");
        has(out, "block 91 150 81 minecraft:chest\n  [0] 1 Research Note 1");
        assertTrue(out.contains("block -111 " + (portalY + 1) + " 121 minecraft:chest\n  [0] 1 Research Note 1"), out);

        // 5000, 65, 5000 lies far from the structures built at load, so a landmark found close by
        // must have been built near the player.
        game.run("goto 5000 65 5000");
        BlockPos near = null;
        // At most 60 steps of 200 ticks, 12000 in all; the loop stops as soon as a landmark is
        // close enough.
        for (int ticks = 0; ticks < 12000 && near == null; ticks += 200) {
            game.run("tick 200");
            // Measured from where the player stands now: the director's monsters may have killed it and it respawned.
            BlockPos at = game.main.player.m_20183_();
            BlockPos found = DynamicStructureDirector.findNearestLandmark(at);
            // 40 to 60 blocks away across, at a height of 110 to 149
            near = found != null && Math.hypot(found.m_123341_() - at.m_123341_(), found.m_123343_() - at.m_123343_()) < 62 ? found : null;
        }
        assertNotNull(near, "no structure appeared near the player");
        // The height must fall in the same 110 to 149 band as the portal height drawn above.
        assertTrue(near.m_123342_() >= 110 && near.m_123342_() < 150, "y " + near.m_123342_());
    }

    // J50
    @Test
    void newOverworldChunksAreSometimesInfected() {
        // This scans chunks x 200 to 219 and J27 scans x 300 to 319, so the two tests never share
        // chunks and each sees chunks made fresh by its own queries.
        assertTrue(findInfection(200).size() > 0, "no infected chunk among 400 new ones");
    }

    // J27
    @Test
    void noTextureSpreadsOnRandomTicks() {
        // get(0) throws if no chunk in x 300 to 319 was infected, failing the test before any
        // growth is measured.
        BlockPos seed = findInfection(300).get(0);
        // Both counts use the same seed, so before and after cover the same box.
        int before = countAround(seed);
        // The player stays on the patch, within random tick reach: no stalker comes, and slept there, it respawns
        // beside the patch if a timer's monster kills it. A sleep the nightmare roll takes is tried again once back.
        String there = "goto " + seed.m_123341_() + " 65 " + seed.m_123343_();
        game.run("/the_deleted paranoia 0", there);
        keepStalkersAway();
        // The loop ends only when a sleep prints no [SLEEP] line; there is no cap on the number of
        // tries.
        while (game.run("sleep").contains("[SLEEP]")) {
            game.run("tick 101", "/the_deleted tp overworld", there);
        }
        game.run("tick 15000");
        int after = countAround(seed);
        // The failure message adds the player's status, to show where it stood when the patch did
        // not grow.
        assertTrue(after > before, before + " -> " + after + " with the player at\n" + game.run("status"));
    }

    // J5
    @Test
    void structureCommandBuildsAheadOfThePlayerWithLoot() {
        // look -90 faces +x, so ahead is +x: the shack is built at 305, 65, 0, five blocks past
        // 300, with its chest at 306 and its TV at 304.
        String out = game.run("/the_deleted tp overworld", "goto 300 65 0", "look -90 0", "/the_deleted structure shack",
                "block 306 66 1", "block 304 66 1");
        has(out, "[CHAT] [The Deleted] Built Abandoned Shack at 305, 65, 0",
                "block 306 66 1 minecraft:chest\n  [0] 1 Research Note 1", "block 304 66 1 the_deleted:crt_tv");
        String[] names = {"grave", "half_house", "watchtower", "portal", "broadcast_tower", "signal_circle", "bunker",
                "helipad", "fire_escape_bridge"};
        for (String name : names) {
            // Each structure goes 40 blocks further along z from 300, 65, 100; the bunker, index
            // 6, lands at z 100 + 40 * 6 = 340.
            game.run("goto 300 65 " + (100 + 40 * List.of(names).indexOf(name)));
            // The structure name is the failure message, so a failing build names itself.
            assertTrue(game.run("/the_deleted structure " + name).contains("[CHAT] [The Deleted] Built "), name);
        }
        // The bunker, built 8 ahead of 300 65 340, keeps loot in its barrel too.
        has(game.run("block 308 58 342"), "block 308 58 342 minecraft:barrel\n  [0] 16 ");
    }

    // J3
    @Test
    void locateReusesTheShackAndFindsLandmarks() {
        String first = game.run("/the_deleted locate shack");
        String second = game.run("/the_deleted locate shack");
        // Captures the coordinates from the first reply; the second locate must name the same
        // ones, showing the first shack is reused.
        Matcher at = Pattern.compile("Abandoned Shack at (-?\\d+, -?\\d+, -?\\d+)").matcher(first);
        assertTrue(at.find(), first);
        assertTrue(second.contains("Abandoned Shack at " + at.group(1)), second);
        assertTrue(game.run("/the_deleted locate overworld_portal").contains("Teleported to Overworld Broken Portal at -110,"));
        String grave = game.run("/the_deleted locate grave", "status");
        // The grave is reached in the fractured meadow at -62.5, 66, -62.5.
        has(grave, "dimension the_deleted:fractured_meadow\nposition -62.50 66.00 -62.50");
    }

    // Scans the surface around the middle of 400 new overworld chunks (x from firstX, z 200..219) for
    // no-texture blocks; the first use of each chunk makes it.
    private static List<BlockPos> findInfection(int firstX) {
        // Going to the overworld first makes every query below read overworld chunks.
        game.run("/the_deleted tp overworld");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            // i / 20 moves x one chunk every 20 steps and i % 20 walks z through 200 to 219, a 20
            // by 20 grid; for example, i = 47 gives chunk firstX + 2, 207.
            int cx = firstX + i / 20;
            int cz = 200 + i % 20;
            // A 5 by 5 patch of columns at offsets 6 to 10 in each chunk, read at y 64 and 63,
            // makes 50 queries a chunk and 20000 in all, sent in one run and parsed once.
            for (int x = 6; x <= 10; x++) {
                for (int z = 6; z <= 10; z++) {
                    lines.add("block " + (cx * 16 + x) + " 64 " + (cz * 16 + z));
                    lines.add("block " + (cx * 16 + x) + " 63 " + (cz * 16 + z));
                }
            }
        }
        List<BlockPos> found = new ArrayList<>();
        // Only lines naming the_deleted:no_texture match, one position each, so a chunk with
        // several infected blocks adds several entries.
        Matcher m = Pattern.compile("block (-?\\d+) (-?\\d+) (-?\\d+) the_deleted:no_texture")
                .matcher(game.run(lines.toArray(new String[0])));
        while (m.find()) {
            found.add(new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        }
        return found;
    }

    /**
     * Queries the 13 by 7 by 13 box around center, x and z from -6 to 6 and y from -4 to 2, 1183
     * blocks in one run.
     */
    private static int countAround(BlockPos center) {
        List<String> lines = new ArrayList<>();
        for (int x = -6; x <= 6; x++) {
            for (int y = -4; y <= 2; y++) {
                for (int z = -6; z <= 6; z++) {
                    lines.add("block " + (center.m_123341_() + x) + " " + (center.m_123342_() + y) + " " + (center.m_123343_() + z));
                }
            }
        }
        String out = game.run(lines.toArray(new String[0]));
        // With limit -1 the trailing empty piece is kept, so the pieces minus one is the number of
        // matches even when the output ends on the id; "a X b X" gives 3 pieces, so 2.
        return out.split("the_deleted:no_texture", -1).length - 1;
    }
}
