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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J3, J5, J27, J45-J50: the generators, the overworld structures, no-texture infection and spreading. */
class WorldGenTest {
    static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @Test
    void meadowHasGrassStripesAndLandmarks() {
        String out = game.run("/the_deleted tp meadow", "block 0 65 0", "block 2 64 0", "block 4 64 0", "block 6 63 9",
                "/the_deleted locate watchtower", "block 66 78 66");
        assertTrue(out.contains("block 0 65 0 the_deleted:void_anchor"), out);
        assertTrue(out.contains("block 2 64 0 the_deleted:fractured_grass"), out);
        assertTrue(out.contains("block 4 64 0 minecraft:air"), out);
        assertTrue(out.contains("block 6 63 9 the_deleted:old_dirt"), out);
        // the watchtower of chunk 4,4 holds its chest on the platform
        assertTrue(out.contains("block 66 78 66 minecraft:chest\n  [0] 1 Research Note 4"), out);
        assertTrue(out.contains("Memory Fragment III"), out);
    }

    @Test
    void rooftopsHasTowersAndTheCoreOnTheApex() {
        String out = game.run("/the_deleted locate core", "block 7 86 7", "block 4 86 4", "block 23 60 7", "block 16 60 7");
        assertTrue(out.contains("block 7 86 7 the_deleted:glitch_core"), out);
        assertTrue(out.contains("block 4 86 4 the_deleted:void_anchor"), out);
        assertTrue(out.contains("block 23 60 7 the_deleted:retro_concrete"), out);
        assertTrue(out.contains("block 16 60 7 minecraft:air"), out);
    }

    @Test
    void hallwaysHaveCarpetWallsDoorwaysAndLights() {
        String out = game.run("/the_deleted tp hallways", "block 3 60 3", "block 0 62 0", "block 0 62 7", "block 7 65 7", "block 3 65 3");
        assertTrue(out.contains("block 3 60 3 the_deleted:moist_carpet"), out);
        assertTrue(out.contains("block 0 62 0 the_deleted:liminal_wallpaper"), out);
        assertTrue(out.contains("block 0 62 7 minecraft:air"), out);
        assertTrue(out.contains("block 7 65 7 minecraft:ochre_froglight"), out);
        assertTrue(out.contains("block 3 65 3 minecraft:smooth_stone"), out);
    }

    @Test
    void floodedSectorHasFloodedRooms() {
        String out = game.run("/the_deleted tp flooded", "block 3 60 3", "block 3 61 3", "block 0 63 0", "block 0 64 0", "block 3 67 3");
        assertTrue(out.contains("block 3 60 3 the_deleted:retro_concrete"), out);
        assertTrue(out.contains("block 3 61 3 minecraft:water"), out);
        assertTrue(out.contains("block 0 63 0 the_deleted:retro_concrete"), out);
        assertTrue(out.contains("block 0 64 0 the_deleted:retro_window"), out);
        assertTrue(out.contains("block 3 67 3 minecraft:smooth_stone"), out);
    }

    @Test
    void overworldStructuresAreBuiltAtLoadAndNearPlayers() {
        int portalY = 110 + new Random(-110 * 31L + 120 * 17L).nextInt(40);
        String out = game.run("/the_deleted tp overworld", "block 91 150 81", "block -111 " + (portalY + 1) + " 121");
        assertTrue(out.contains("block 91 150 81 minecraft:chest\n  [0] 1 Research Note 1"), out);
        assertTrue(out.contains("block -111 " + (portalY + 1) + " 121 minecraft:chest\n  [0] 1 Research Note 1"), out);

        game.run("goto 5000 65 5000");
        BlockPos at = new BlockPos(5000, 65, 5000);
        BlockPos near = null;
        for (int ticks = 0; ticks < 12000 && near == null; ticks += 200) {
            game.run("tick 200");
            BlockPos found = DynamicStructureDirector.findNearestLandmark(at);
            // 40 to 60 blocks away across, at a height of 110 to 149
            near = found != null && Math.hypot(found.m_123341_() - 5000, found.m_123343_() - 5000) < 62 ? found : null;
        }
        assertNotNull(near, "no structure appeared near the player");
        assertTrue(near.m_123342_() >= 110 && near.m_123342_() < 150, near.toString());
    }

    @Test
    void newOverworldChunksAreSometimesInfected() {
        assertTrue(findInfection(200).size() > 0, "no infected chunk among 400 new ones");
    }

    @Test
    void noTextureSpreadsOnRandomTicks() {
        BlockPos seed = findInfection(300).get(0);
        int before = countAround(seed);
        game.run("goto " + seed.m_123341_() + " 65 " + seed.m_123343_(), "tick 5000");
        int after = countAround(seed);
        assertTrue(after > before, before + " -> " + after);
    }

    @Test
    void structureCommandBuildsAheadOfThePlayerWithLoot() {
        String out = game.run("/the_deleted tp overworld", "goto 300 65 0", "look -90 0", "/the_deleted structure shack",
                "block 306 66 1", "block 304 66 1");
        assertTrue(out.contains("[CHAT] [The Deleted] Built Abandoned Shack at 305, 65, 0"), out);
        assertTrue(out.contains("block 306 66 1 minecraft:chest\n  [0] 1 Research Note 1"), out);
        assertTrue(out.contains("block 304 66 1 the_deleted:crt_tv"), out);
        String[] names = {"grave", "half_house", "watchtower", "portal", "broadcast_tower", "signal_circle", "bunker",
                "helipad", "fire_escape_bridge"};
        for (String name : names) {
            game.run("goto 300 65 " + (100 + 40 * List.of(names).indexOf(name)));
            assertTrue(game.run("/the_deleted structure " + name).contains("[CHAT] [The Deleted] Built "), name);
        }
    }

    @Test
    void locateReusesTheShackAndFindsLandmarks() {
        String first = game.run("/the_deleted locate shack");
        String second = game.run("/the_deleted locate shack");
        Matcher at = Pattern.compile("Abandoned Shack at (-?\\d+, -?\\d+, -?\\d+)").matcher(first);
        assertTrue(at.find(), first);
        assertTrue(second.contains("Abandoned Shack at " + at.group(1)), second);
        assertTrue(game.run("/the_deleted locate overworld_portal").contains("Teleported to Overworld Broken Portal at -110,"));
        String grave = game.run("/the_deleted locate grave", "status");
        assertTrue(grave.contains("dimension the_deleted:fractured_meadow\nposition -62.50 66.00 -62.50"), grave);
    }

    // Scans the surface around the middle of 400 new overworld chunks (x from firstX, z 200..219) for
    // no-texture blocks; the first use of each chunk makes it.
    private static List<BlockPos> findInfection(int firstX) {
        game.run("/the_deleted tp overworld");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            int cx = firstX + i / 20;
            int cz = 200 + i % 20;
            for (int x = 6; x <= 10; x++) {
                for (int z = 6; z <= 10; z++) {
                    lines.add("block " + (cx * 16 + x) + " 64 " + (cz * 16 + z));
                    lines.add("block " + (cx * 16 + x) + " 63 " + (cz * 16 + z));
                }
            }
        }
        List<BlockPos> found = new ArrayList<>();
        Matcher m = Pattern.compile("block (-?\\d+) (-?\\d+) (-?\\d+) the_deleted:no_texture")
                .matcher(game.run(lines.toArray(new String[0])));
        while (m.find()) {
            found.add(new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        }
        return found;
    }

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
        return out.split("the_deleted:no_texture", -1).length - 1;
    }
}
