/*
 * Holds static builders that each lay out one fixed structure around a caller-chosen origin on a
 * LevelAccessor. None of them uses randomness or shared fields, so each can be called alone and in
 * any order. Every builder is a straight run of m_7731_ calls, each pairing an offset from origin
 * (made with m_7918_) with the m_49966_ state of a Blocks or ModBlocks block and the flag 3. Calls
 * run in source order, so where a later call reuses an offset, it is the last call issued there;
 * several builders rely on this to cut doors, gaps and rooms into shapes laid just before. Every
 * builder places a chest and fills fixed slots through m_6836_, but only if m_7702_ at that
 * position then yields the expected block entity type.
 */
package com.cyletec.mod.worldgen;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StructureBuilder {

    /**
     * Covers a 5 by 5 footprint (x and z from -2 to 2) from y -3 to y 4. It has a RETRO_STONE
     * layer at y -3, Blocks.f_50016_ at y -2 and -1, a floor at y 0, three wall layers and a roof
     * at y 4. The centre column is set after the loop, so those calls come last at (0,-2,0),
     * (0,-1,0) and (0,0,0).
     */
    public static void buildAbandonedShack(LevelAccessor level, BlockPos origin) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50652_.m_49966_(), 3);
                level.m_7731_(origin.m_7918_(x, -3, z), ModBlocks.RETRO_STONE.get().m_49966_(), 3);
                level.m_7731_(origin.m_7918_(x, -2, z), Blocks.f_50016_.m_49966_(), 3);
                level.m_7731_(origin.m_7918_(x, -1, z), Blocks.f_50016_.m_49966_(), 3);
                // True on the outer ring of the square: 16 of the 25 columns are edges, and the
                // inner 3 by 3 is not.
                boolean isEdge = (x == -2 || x == 2 || z == -2 || z == 2);
                for (int y = 1; y <= 3; y++) {
                    if (isEdge) {
                        // On an edge, x == 0 or z == 0 picks the middle of each side, so the four
                        // RETRO_WINDOW cells at y 2 are (0,-2), (0,2), (-2,0) and (2,0). Corners
                        // never match, since both of their coordinates are ±2.
                        if (y == 2 && (x == 0 || z == 0)) {
                            level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_WINDOW.get().m_49966_(), 3);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50705_.m_49966_(), 3);
                        }
                    } else {
                        // Inner columns get Blocks.f_50016_ for y 1 to 3, the same state the loop
                        // uses at y -2 and -1.
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                level.m_7731_(origin.m_7918_(x, 4, z), Blocks.f_50398_.m_49966_(), 3);
            }
        }
        
        // Runs after the wall loop, so the last call at (0,1,-2) is Blocks.f_50016_ rather than
        // the wall block. At (0,2,-2), a side midpoint, it is Blocks.f_50016_ rather than the
        // RETRO_WINDOW.
        level.m_7731_(origin.m_7918_(0, 1, -2), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 2, -2), Blocks.f_50016_.m_49966_(), 3);

        // The TV and the chest sit inside the inner 3 by 3 on the y 1 layer, both on z = 1, at x
        // -1 and x 1.
        level.m_7731_(origin.m_7918_(-1, 1, 1), ModBlocks.RETRO_TELEVISION.get().m_49966_(), 3);
        BlockPos chestPos = origin.m_7918_(1, 1, 1);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // The lookup runs after the chest's m_7731_ call at the same position. If it yields
        // anything but a ChestBlockEntity, all nine slot writes (0 to 8) are skipped without an
        // error.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_1.get()));
            chest.m_6836_(1, new ItemStack(ModItems.OLD_PHOTOGRAPH.get()));
            chest.m_6836_(2, new ItemStack(ModItems.ANALOG_CAMCORDER.get()));
            chest.m_6836_(3, new ItemStack(ModItems.ANALOG_FLASHLIGHT.get()));
            chest.m_6836_(4, new ItemStack(ModItems.CURSED_CASSETTE.get()));
            chest.m_6836_(5, new ItemStack(ModItems.CALMING_PILLS.get(), 4));
            chest.m_6836_(6, new ItemStack(Items.f_42406_, 8));
            chest.m_6836_(7, new ItemStack(Items.f_42000_, 16));
            chest.m_6836_(8, new ItemStack(Items.f_42386_, 1));
        }

        // The anchor sits at y -2 straight under the origin, in the band between the y -3 layer
        // and the floor that the loop gave Blocks.f_50016_.
        BlockPos anchorPos = origin.m_7918_(0, -2, 0);
        level.m_7731_(anchorPos, ModBlocks.VOID_ANCHOR.get().m_49966_(), 3);

        // With the anchor, these two calls fill the centre column from y -2 to y 0:
        // Blocks.f_50216_ in the floor and Blocks.f_50155_ between floor and anchor, each after
        // the loop's call at that cell.
        level.m_7731_(origin.m_7918_(0, 0, 0), Blocks.f_50216_.m_49966_(), 3);

        level.m_7731_(origin.m_7918_(0, -1, 0), Blocks.f_50155_.m_49966_(), 3);
    }

    /**
     * Lays a 1 by 3 strip along +z with three OLD_DIRT cells at y 0. At the z 0 end it stacks
     * RETRO_STONE, with Blocks.f_50275_ at the position m_7494_ derives from it, and it sets
     * single blocks over the other two strip cells. It puts a chest at y -2 under the middle cell,
     * but makes no call at (0,-1,1), so the layer between chest and dirt is left as it was.
     */
    public static void buildEmptyGrave(LevelAccessor level, BlockPos origin) {
        level.m_7731_(origin.m_7918_(0, 0, 0), ModBlocks.OLD_DIRT.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 0, 1), ModBlocks.OLD_DIRT.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 0, 2), ModBlocks.OLD_DIRT.get().m_49966_(), 3);
        
        BlockPos headstonePos = origin.m_7918_(0, 1, 0);
        level.m_7731_(headstonePos, ModBlocks.RETRO_STONE.get().m_49966_(), 3);
        level.m_7731_(headstonePos.m_7494_(), Blocks.f_50275_.m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(0, 1, 1), Blocks.f_50070_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 1, 2), Blocks.f_50036_.m_49966_(), 3);
        
        BlockPos buriedChestPos = origin.m_7918_(0, -2, 1);
        level.m_7731_(buriedChestPos, Blocks.f_50087_.m_49966_(), 3);
        // Six slots, 0 to 5, are filled only when the lookup yields a ChestBlockEntity.
        if (level.m_7702_(buriedChestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_2.get()));
            chest.m_6836_(1, new ItemStack(ModItems.MEMORY_FRAGMENT_1.get()));
            chest.m_6836_(2, new ItemStack(ModItems.CALMING_PILLS.get(), 3));
            chest.m_6836_(3, new ItemStack(Items.f_42436_, 1));
            chest.m_6836_(4, new ItemStack(Items.f_42500_, 4));
            chest.m_6836_(5, new ItemStack(Items.f_42580_, 6));
        }
    }

    /**
     * Fills a 7 by 5 area (x -3 to 3, z 0 to 4) with a floor at y 0 and Blocks.f_50399_ at y 4.
     * Walls stand only on the z = 4 side and the x = ±3 sides. The z = 0 row takes the else branch
     * and gets Blocks.f_50016_ at y 1 to 3 like the interior, so the front is unwalled.
     */
    public static void buildHalfHouse(LevelAccessor level, BlockPos origin) {
        for (int x = -3; x <= 3; x++) {
            for (int z = 0; z <= 4; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50741_.m_49966_(), 3);
                for (int y = 1; y <= 3; y++) {
                    if (z == 4 || x == -3 || x == 3) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50652_.m_49966_(), 3);
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                level.m_7731_(origin.m_7918_(x, 4, z), Blocks.f_50399_.m_49966_(), 3);
            }
        }
        
        // These two blocks and the chest between them all sit at z = 3, the inner row just before
        // the z = 4 wall, at x 2, -2 and 0.
        level.m_7731_(origin.m_7918_(2, 1, 3), Blocks.f_50028_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, 1, 3), Blocks.f_50091_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(0, 1, 3);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Seven slots, 0 to 6.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_3.get()));
            chest.m_6836_(1, new ItemStack(ModItems.MEMORY_FRAGMENT_2.get()));
            chest.m_6836_(2, new ItemStack(ModItems.CURSED_CASSETTE.get()));
            chest.m_6836_(3, new ItemStack(Items.f_42385_));
            chest.m_6836_(4, new ItemStack(Items.f_42580_, 8));
            chest.m_6836_(5, new ItemStack(Items.f_42000_, 12));
            chest.m_6836_(6, new ItemStack(ModItems.CALMING_PILLS.get(), 2));
        }
    }

    /**
     * Raises a 4 by 4 shaft with x and z from -1 to 2, so the origin column is off-centre, from y
     * 0 up to height 12, then adds a 6 by 6 cap and a chest on top. Layers 0 and 12 are solid
     * RETRO_STONE. Between them the corner columns are RETRO_STONE, the side cells alternate and
     * the 2 by 2 core gets Blocks.f_50016_.
     */
    public static void buildWatchtower(LevelAccessor level, BlockPos origin) {
        int height = 12;
        for (int y = 0; y <= height; y++) {
            for (int x = -1; x <= 2; x++) {
                for (int z = -1; z <= 2; z++) {
                    // Corners are the 4 cells with both coordinates at -1 or 2; isPerimeter adds
                    // the 8 side cells, for 12 of the 16.
                    boolean isCorner = (x == -1 || x == 2) && (z == -1 || z == 2);
                    boolean isPerimeter = (x == -1 || x == 2 || z == -1 || z == 2);
                    
                    if (y == 0 || y == height) {
                        level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_STONE.get().m_49966_(), 3);
                    } else {
                        if (isCorner) {
                            level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_STONE.get().m_49966_(), 3);
                        } else if (isPerimeter && (y % 3) != 0) {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50652_.m_49966_(), 3);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
            
            // Runs after the layer loop for each y, so (0,y,0) ends as Blocks.f_50652_ at every y
            // from 0 to 12, including both solid layers.
            level.m_7731_(origin.m_7918_(0, y, 0), Blocks.f_50652_.m_49966_(), 3);
            
            // The Blocks.f_50155_ column at (0,y,1) runs from y 1 to 11, 11 cells, and stops short
            // of both solid layers.
            if (y > 0 && y < height) {
                level.m_7731_(origin.m_7918_(0, y, 1), Blocks.f_50155_.m_49966_(), 3);
            }
        }
        
        // The cap spans x and z from -2 to 3, one wider than the shaft on each side. Its outer
        // ring of 20 cells gets Blocks.f_50274_ at y 13. The inner 4 by 4 gets Blocks.f_50398_ at
        // y 12, after the RETRO_STONE layer and after (0,12,0)'s Blocks.f_50652_.
        for (int x = -2; x <= 3; x++) {
            for (int z = -2; z <= 3; z++) {
                boolean isOuter = (x == -2 || x == 3 || z == -2 || z == 3);
                if (isOuter) {
                    level.m_7731_(origin.m_7918_(x, height + 1, z), Blocks.f_50274_.m_49966_(), 3);
                } else {
                    level.m_7731_(origin.m_7918_(x, height, z), Blocks.f_50398_.m_49966_(), 3);
                }
            }
        }
        
        // The chest at (1,13,1) is on the y 13 level, inside the f_50274_ ring and over the
        // f_50398_ layer.
        BlockPos chestPos = origin.m_7918_(1, height + 1, 1);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_4.get()));
            chest.m_6836_(1, new ItemStack(ModItems.MEMORY_FRAGMENT_3.get()));
            chest.m_6836_(2, new ItemStack(ModItems.ANALOG_CAMCORDER.get()));
            chest.m_6836_(3, new ItemStack(Items.f_42411_));
            chest.m_6836_(4, new ItemStack(Items.f_42412_, 24));
            chest.m_6836_(5, new ItemStack(Items.f_42436_, 2));
            chest.m_6836_(6, new ItemStack(ModItems.CALMING_PILLS.get(), 4));
        }
    }

    /**
     * Lays a 5 by 5 RETRO_STONE base at y 0 with a VOID_ANCHOR on its centre, and raises two
     * uneven pillars on z = 0. The x = -2 pillar reaches y 3 and has one more block at (-1,4,0).
     * The x = 2 pillar stops at y 2, and (2,3,0) gets a Blocks.f_50016_ call.
     */
    public static void buildBrokenPortal(LevelAccessor level, BlockPos origin) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), ModBlocks.RETRO_STONE.get().m_49966_(), 3);
            }
        }
        
        level.m_7731_(origin.m_7918_(0, 1, 0), ModBlocks.VOID_ANCHOR.get().m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(-2, 1, 0), Blocks.f_50723_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, 2, 0), Blocks.f_50723_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, 3, 0), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-1, 4, 0), Blocks.f_50080_.m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(2, 1, 0), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 2, 0), Blocks.f_50723_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 3, 0), Blocks.f_50016_.m_49966_(), 3);
        
        // A two-block stack on the diagonal at (1,1,1); the chest sits at the mirrored offset
        // (-1,1,1).
        level.m_7731_(origin.m_7918_(1, 1, 1), Blocks.f_50135_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(1, 2, 1), Blocks.f_50084_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(-1, 1, 1);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Five slots, 0 to 4.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_1.get()));
            chest.m_6836_(1, new ItemStack(Items.f_41999_, 4));
            chest.m_6836_(2, new ItemStack(Items.f_42584_, 2));
            chest.m_6836_(3, new ItemStack(Items.f_42409_));
            chest.m_6836_(4, new ItemStack(ModItems.CALMING_PILLS.get(), 3));
        }
    }

    /**
     * Builds a 7 by 7 base at y 0 and y -1, an 18-high 3 by 3 mast on the origin and three blocks
     * above it. It then builds a 7 by 7 building around the mast's foot and a platform partway up.
     * The building and platform loops run after the mast loop and share cells with it, so at those
     * cells their calls are the last.
     */
    public static void buildBroadcastTower(LevelAccessor level, BlockPos origin) {
        // footprint is a half-width: -3 to 3 gives 7 cells a side and 49 per layer.
        int footprint = 3;
        int height = 18;
        
        for (int x = -footprint; x <= footprint; x++) {
            for (int z = -footprint; z <= footprint; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50224_.m_49966_(), 3);
                level.m_7731_(origin.m_7918_(x, -1, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
            }
        }
        
        for (int y = 1; y <= height; y++) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // In each 3 by 3 slice the 4 corners take the first branch and the 4 side
                    // midpoints the isEdge branch. Only the centre (0,0) reaches the last branch.
                    boolean isCorner = (Math.abs(x) == 1 && Math.abs(z) == 1);
                    boolean isEdge = (Math.abs(x) == 1 || Math.abs(z) == 1);
                    
                    if (isCorner) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50183_.m_49966_(), 3);
                    } else if (isEdge) {
                        // Side midpoints get Blocks.f_50184_ every fourth layer (y 4, 8, 12 and
                        // 16) and Blocks.f_50016_ otherwise.
                        if (y % 4 == 0) {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50184_.m_49966_(), 3);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                        }
                    } else {
                        if (x == 0 && z == 0) {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50155_.m_49966_(), 3);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
        
        // Runs for y = 3, 7, 11 and 15 (height - 3 = 15), with four blocks per level at distance 2
        // on the axes. The y 3 set lies in the building's interior, whose loop later gives those
        // cells Blocks.f_50016_.
        for (int y = 3; y <= height - 3; y += 4) {
            level.m_7731_(origin.m_7918_(-2, y, 0), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(2, y, 0), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(0, y, -2), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(0, y, 2), Blocks.f_50183_.m_49966_(), 3);
        }
        
        // Stacks three blocks on the mast axis at y 19, 20 and 21.
        level.m_7731_(origin.m_7918_(0, height + 1, 0), Blocks.f_152587_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, height + 2, 0), Blocks.f_50489_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, height + 3, 0), Blocks.f_50489_.m_49966_(), 3);
        
        // buildingSize equals footprint, so the walls at ±3 stand over the base layer's outer
        // ring.
        int buildingSize = 3;
        for (int x = -buildingSize; x <= buildingSize; x++) {
            for (int z = -buildingSize; z <= buildingSize; z++) {
                // The interior (x and z from -2 to 2) holds the mast's 3 by 3. Its Blocks.f_50016_
                // calls at y 1 to 3 come after the mast loop, so those mast cells end as f_50016_.
                // The roof at y 4 also covers the mast at that height.
                boolean isWall = (x == -buildingSize || x == buildingSize || z == -buildingSize || z == buildingSize);
                
                for (int y = 1; y <= 3; y++) {
                    if (isWall) {
                        // The one RETRO_WINDOW is the middle of the x = 3 wall at y 2.
                        if (y == 2 && x == buildingSize && z == 0) {
                            level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_WINDOW.get().m_49966_(), 3);
                        } else if (x == 0 && z == -buildingSize && y <= 2) {
                            // leave the doorway open
                            continue;
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
                        }
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                
                level.m_7731_(origin.m_7918_(x, 4, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
            }
        }
        
        // The loop issued no call at these two doorway cells; here they get Blocks.f_50016_. Above
        // them, (0,3,-3) stays a RETRO_CONCRETE wall cell and y 4 is roof.
        level.m_7731_(origin.m_7918_(0, 1, -buildingSize), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 2, -buildingSize), Blocks.f_50016_.m_49966_(), 3);
        
        // Furnishings sit on y 1 in the interior's outer ring at ±2. The chest at (-1,1,-2) is
        // next to the Blocks.f_50065_ at (-2,1,-2).
        level.m_7731_(origin.m_7918_(-2, 1, 2), ModBlocks.RETRO_TELEVISION.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 1, 2), ModBlocks.RETRO_TELEVISION.get().m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(-2, 1, -2), Blocks.f_50065_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 1, -2), Blocks.f_50065_.m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(0, 1, 2), Blocks.f_50261_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(-1, 1, -2);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Eight slots, 0 to 7, are filled only if the lookup yields a ChestBlockEntity.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.CURSED_CASSETTE.get()));
            chest.m_6836_(1, new ItemStack(ModItems.ANALOG_CAMCORDER.get()));
            chest.m_6836_(2, new ItemStack(ModItems.RESEARCH_NOTE_2.get()));
            chest.m_6836_(3, new ItemStack(ModItems.OLD_PHOTOGRAPH.get()));
            chest.m_6836_(4, new ItemStack(Items.f_42451_, 8));
            chest.m_6836_(5, new ItemStack(Items.f_151052_, 6));
            chest.m_6836_(6, new ItemStack(ModItems.CALMING_PILLS.get(), 3));
            chest.m_6836_(7, new ItemStack(Items.f_42580_, 6));
        }
        
        // The platform spans x and z from -2 to 2. Its 16 ring cells get Blocks.f_50183_ at y 10
        // (height - 8). The inner 3 by 3, the mast's footprint, gets Blocks.f_50376_ one lower at
        // y 9, after the mast loop's calls there.
        for (int x = -(buildingSize - 1); x <= (buildingSize - 1); x++) {
            for (int z = -(buildingSize - 1); z <= (buildingSize - 1); z++) {
                boolean isEdge = (x == -(buildingSize - 1) || x == (buildingSize - 1) || 
                                 z == -(buildingSize - 1) || z == (buildingSize - 1));
                if (isEdge) {
                    level.m_7731_(origin.m_7918_(x, height - 8, z), Blocks.f_50183_.m_49966_(), 3);
                } else {
                    level.m_7731_(origin.m_7918_(x, height - 9, z), Blocks.f_50376_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Marks a two-layer ring of radius 5 and fills a disc of radius about 3.5 at y 0. It stands
     * pillars on the axes at distance 4 and short stacks on the diagonals, then buries a chest two
     * below the centre.
     */
    public static void buildSignalCircle(LevelAccessor level, BlockPos origin) {
        int radius = 5;
        // Takes 36 samples, from 0 to 350 degrees in steps of 10, each rounded to a cell. For 40
        // degrees, 0.766 times 5 = 3.83 rounds to 4 and 0.643 times 5 = 3.21 rounds to 3, giving
        // (4,3).
        for (int deg = 0; deg < 360; deg += 10) {
            double rad = Math.toRadians(deg);
            int x = (int)Math.round(Math.cos(rad) * radius);
            int z = (int)Math.round(Math.sin(rad) * radius);
            level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_152589_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(x, 1, z), Blocks.f_152589_.m_49966_(), 3);
        }
        
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // x*x + z*z <= 12 keeps cells within about 3.46 of the centre: (3,1) at 10 and
                // (2,2) at 8 are in, (3,2) at 13 is out. Ring cells lie farther out; (4,3), for
                // example, gives 25.
                if (x * x + z * z <= 12) {
                    level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_152555_.m_49966_(), 3);
                }
            }
        }
        
        // The two arrays are read together by index: i gives the pillar at (offsetsX[i],
        // offsetsZ[i]). The results are (0,-4), (4,0), (0,4) and (-4,0). These lie outside the
        // disc, since 16 > 12.
        int[] offsetsX = {0, 4, 0, -4};
        int[] offsetsZ = {-4, 0, 4, 0};
        for (int i = 0; i < 4; i++) {
            for (int y = 0; y <= 4; y++) {
                level.m_7731_(origin.m_7918_(offsetsX[i], y, offsetsZ[i]), Blocks.f_50723_.m_49966_(), 3);
            }
            level.m_7731_(origin.m_7918_(offsetsX[i], 5, offsetsZ[i]), Blocks.f_50080_.m_49966_(), 3);
        }
        
        // Comes after the disc loop, so (0,0,0) ends as Blocks.f_50135_, with Blocks.f_50084_
        // above it.
        level.m_7731_(origin.m_7918_(0, 0, 0), Blocks.f_50135_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 1, 0), Blocks.f_50084_.m_49966_(), 3);
        
        // The diagonal offsets (±2,±2) give 4 + 4 = 8 <= 12, so each base's call follows a disc
        // call at the same cell.
        int[] baseOffX = {2, -2, 2, -2};
        int[] baseOffZ = {2, 2, -2, -2};
        for (int i = 0; i < 4; i++) {
            level.m_7731_(origin.m_7918_(baseOffX[i], 0, baseOffZ[i]), Blocks.f_50136_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(baseOffX[i], 1, baseOffZ[i]), Blocks.f_50084_.m_49966_(), 3);
        }
        
        // The mirror stands on the disc between the centre and the (0,-4) pillar.
        level.m_7731_(origin.m_7918_(0, 1, -2), ModBlocks.CURSED_MIRROR.get().m_49966_(), 3);
        
        // Blocks go at y 1 on the +x, -x and +z sides of the centre; (0,1,-1) gets no call.
        level.m_7731_(origin.m_7918_(1, 1, 0), Blocks.f_50070_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-1, 1, 0), Blocks.f_50070_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 1, 1), Blocks.f_50070_.m_49966_(), 3);
        
        BlockPos hiddenChestPos = origin.m_7918_(0, -2, 0);
        // Gives the one layer between the centre block at y 0 and the chest at y -2 a
        // Blocks.f_50016_ call.
        level.m_7731_(origin.m_7918_(0, -1, 0), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(hiddenChestPos, Blocks.f_50087_.m_49966_(), 3);
        // Six slots, 0 to 5.
        if (level.m_7702_(hiddenChestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_3.get()));
            chest.m_6836_(1, new ItemStack(ModItems.MEMORY_FRAGMENT_2.get()));
            chest.m_6836_(2, new ItemStack(ModItems.CURSED_CASSETTE.get()));
            chest.m_6836_(3, new ItemStack(Items.f_42584_, 3));
            chest.m_6836_(4, new ItemStack(Items.f_41999_, 6));
            chest.m_6836_(5, new ItemStack(ModItems.CALMING_PILLS.get(), 2));
        }
    }

    /**
     * Sinks a 5 by 5 shaft capped at y 0, cleared from y -1 to -4 and floored at -5, then builds a
     * 9 by 7 room (x -4 to 4, z -3 to 3) from y -8 to -4. The room loop runs last over a region
     * that contains the shaft. At y -4 its ceiling calls follow the shaft's Blocks.f_50016_, and
     * at y -5 its interior Blocks.f_50016_ follows the shaft's RETRO_CONCRETE.
     */
    public static void buildCollapsedBunker(LevelAccessor level, BlockPos origin) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_152594_.m_49966_(), 3);
                // Counts down from -1 to -4: four layers.
                for (int y = -1; y >= -4; y--) {
                    level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                }
                level.m_7731_(origin.m_7918_(x, -5, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
            }
        }
        
        // Three single blocks in the cleared shaft at y -1 and -2, set after the clearing loop.
        level.m_7731_(origin.m_7918_(-1, -1, -1), Blocks.f_50652_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(1, -2, 1), Blocks.f_49994_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-1, -1, 1), Blocks.f_49994_.m_49966_(), 3);
        
        // The Blocks.f_50155_ column at (0,y,-1) covers y -1 to -4. Its lowest cell is in the
        // ceiling layer, so the room loop later gives it RETRO_CONCRETE.
        for (int y = -1; y >= -4; y--) {
            level.m_7731_(origin.m_7918_(0, y, -1), Blocks.f_50155_.m_49966_(), 3);
        }
        
        // baseY is the room's floor. The ceiling is at baseY + 4 = -4, and the inner layers run
        // from -7 to -5.
        int baseY = -8;
        for (int x = -4; x <= 4; x++) {
            for (int z = -3; z <= 3; z++) {
                boolean isWall = (x == -4 || x == 4 || z == -3 || z == 3);
                
                level.m_7731_(origin.m_7918_(x, baseY, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
                
                level.m_7731_(origin.m_7918_(x, baseY + 4, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);

                for (int y = 1; y <= 3; y++) {
                    if (isWall) {
                        // Two RETRO_WINDOW cells in the x = 4 wall at y -6, at z -1 and z 1.
                        if (y == 2 && x == 4 && (z == -1 || z == 1)) {
                            level.m_7731_(origin.m_7918_(x, baseY + y, z), ModBlocks.RETRO_WINDOW.get().m_49966_(), 3);
                        } else {
                            level.m_7731_(origin.m_7918_(x, baseY + y, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
                        }
                    } else {
                        level.m_7731_(origin.m_7918_(x, baseY + y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
        
        // Both blocks are in the ceiling layer at y -4, at x -2 and x 2 on z = 0, after the loop's
        // RETRO_CONCRETE there.
        level.m_7731_(origin.m_7918_(-2, baseY + 4, 0), Blocks.f_220859_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, baseY + 4, 0), Blocks.f_50261_.m_49966_(), 3);
        
        // These furnishings stand on y -7, the lowest inner layer.
        level.m_7731_(origin.m_7918_(-3, baseY + 1, -2), Blocks.f_50094_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-3, baseY + 1, 2), Blocks.f_50620_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, baseY + 1, 0), Blocks.f_50075_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, baseY + 2, 0), Blocks.f_50322_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-3, baseY + 1, 0), ModBlocks.RETRO_TELEVISION.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, baseY + 1, -2), Blocks.f_50065_.m_49966_(), 3);
        
        // Three Blocks.f_49990_ cells at (2,2), (3,2) and (3,3) on y -7. (3,3) is a z = 3 wall
        // cell, so that call follows the wall's RETRO_CONCRETE.
        level.m_7731_(origin.m_7918_(2, baseY + 1, 2), Blocks.f_49990_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, baseY + 1, 2), Blocks.f_49990_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, baseY + 1, 3), Blocks.f_49990_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(0, baseY + 1, -2);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Eight slots, 0 to 7.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_4.get()));
            chest.m_6836_(1, new ItemStack(ModItems.BYPASS_TABLET.get()));
            chest.m_6836_(2, new ItemStack(ModItems.ANALOG_FLASHLIGHT.get()));
            chest.m_6836_(3, new ItemStack(Items.f_42469_));
            chest.m_6836_(4, new ItemStack(Items.f_42468_));
            chest.m_6836_(5, new ItemStack(ModItems.CALMING_PILLS.get(), 4));
            chest.m_6836_(6, new ItemStack(Items.f_42436_, 2));
            chest.m_6836_(7, new ItemStack(Items.f_42580_, 12));
        }
        
        // This container is a barrel, unlike the first one, so its slots are filled through the
        // BarrelBlockEntity it creates.
        BlockPos barrelPos = origin.m_7918_(0, baseY + 1, 2);
        level.m_7731_(barrelPos, Blocks.f_50618_.m_49966_(), 3);
        // Checks for BarrelBlockEntity rather than ChestBlockEntity; any other result skips slots
        // 0 to 2.
        if (level.m_7702_(barrelPos) instanceof BarrelBlockEntity barrel) {
            barrel.m_6836_(0, new ItemStack(Items.f_42413_, 16));
            barrel.m_6836_(1, new ItemStack(Items.f_42416_, 8));
            barrel.m_6836_(2, new ItemStack(Items.f_42403_, 4));
        }
    }

    /**
     * Lays a round pad at y 0 and marks its centre. It raises a mast on the +x, -z side and a 3 by
     * 3 shed on the -x, +z side, then sets single blocks and a chest.
     */
    public static void buildHelipad(LevelAccessor level, BlockPos origin) {
        int radius = 5;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // The disc test is x*x + z*z <= 30 within ±5: (5,2) at 29 is in, while (5,3) at 34
                // and (4,4) at 32 are out. The pad is 11 cells across on each axis.
                if (x * x + z * z <= 30) {
                    BlockState block;
                    // Only the centre gets Blocks.f_50494_; every other pad cell gets
                    // RETRO_CONCRETE through the same call below.
                    if (x == 0 && z == 0) {
                        block = Blocks.f_50494_.m_49966_();
                    } else {
                        block = ModBlocks.RETRO_CONCRETE.get().m_49966_();
                    }
                    level.m_7731_(origin.m_7918_(x, 0, z), block, 3);
                }
            }
        }
        
        // Three blocks in a row along x at y 1 over the centre.
        level.m_7731_(origin.m_7918_(-1, 1, 0), Blocks.f_50510_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(1, 1, 0), Blocks.f_50510_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 1, 0), Blocks.f_50510_.m_49966_(), 3);
        
        // The mast column at (3,-3) runs from y 1 to 3 and is topped at y 4 by Blocks.f_50455_
        // with arms on its -x, +x and -z sides.
        level.m_7731_(origin.m_7918_(3, 1, -3), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 2, -3), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 3, -3), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 4, -3), Blocks.f_50455_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 4, -3), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(4, 4, -3), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 4, -4), Blocks.f_50183_.m_49966_(), 3);
        
        // The shed spans x -4 to -2 and z 3 to 5, with walls at y 1 to 3 and a roof at y 4 but no
        // floor call. Its columns (-4,4), (-4,5) and (-3,5) lie outside the pad's disc.
        for (int x = -4; x <= -2; x++) {
            for (int z = 3; z <= 5; z++) {
                boolean isWall = (x == -4 || x == -2 || z == 3 || z == 5);
                for (int y = 1; y <= 3; y++) {
                    // The doorway cells (-3,1,3) and (-3,2,3) are wall cells excluded here, so
                    // neither branch runs and no call is made there. The only inner column is
                    // (-3,4).
                    if (isWall && !(x == -3 && z == 3 && y <= 2)) {
                        level.m_7731_(origin.m_7918_(x, y, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
                    } else if (!isWall) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                level.m_7731_(origin.m_7918_(x, 4, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
            }
        }
        
        // These calls follow the shed loop. The RETRO_WINDOW goes in the inner column above where
        // the chest will stand. The other three go into the x = -4, x = -2 and z = 5 walls at y 1.
        level.m_7731_(origin.m_7918_(-3, 2, 4), ModBlocks.RETRO_WINDOW.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-4, 1, 4), ModBlocks.RETRO_TELEVISION.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, 1, 4), Blocks.f_50065_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-3, 1, 5), Blocks.f_50146_.m_49966_(), 3);
        
        // Three Blocks.f_220859_ at y 1, at distance 4 on the -x, +x and +z sides. (0,1,4) lies
        // outside the shed's x range.
        level.m_7731_(origin.m_7918_(-4, 1, 0), Blocks.f_220859_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(4, 1, 0), Blocks.f_220859_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 1, 4), Blocks.f_220859_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(-3, 1, 4);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Nine slots, 0 to 8.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_5.get()));
            chest.m_6836_(1, new ItemStack(ModItems.BYPASS_TABLET.get()));
            chest.m_6836_(2, new ItemStack(Items.f_42388_));
            chest.m_6836_(3, new ItemStack(Items.f_42472_));
            chest.m_6836_(4, new ItemStack(Items.f_42436_, 4));
            chest.m_6836_(5, new ItemStack(ModItems.CALMING_PILLS.get(), 6));
            chest.m_6836_(6, new ItemStack(Items.f_42584_, 6));
            chest.m_6836_(7, new ItemStack(Items.f_42580_, 16));
            chest.m_6836_(8, new ItemStack(ModItems.ANALOG_FLASHLIGHT.get(), 1));
        }
    }

    /**
     * Runs a 2-wide deck at y 0 along x between two 3 by 3 RETRO_CONCRETE pads centred at x = -8
     * and x = 8, with rails one level up at z = -1 and z = 2. It then cuts gaps at x 0 and x 3 and
     * sets a chest on the -8 pad.
     */
    public static void buildFireEscapeBridge(LevelAccessor level, BlockPos origin) {
        // side takes only -8 and 8, because 8 + 16 = 24 fails side <= 8.
        for (int side = -8; side <= 8; side += 16) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    level.m_7731_(origin.m_7918_(side + x, 0, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
                }
            }
        }
        
        // x from -7 to 7 reaches each pad's inner column, x -7 and x 7, where the deck's z 0 and z
        // 1 calls follow the pad's calls.
        for (int x = -7; x <= 7; x++) {
            level.m_7731_(origin.m_7918_(x, 0, 0), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(x, 0, 1), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(x, 1, -1), Blocks.f_50183_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(x, 1, 2), Blocks.f_50183_.m_49966_(), 3);
        }
        
        // Under the x = 0 gap, two Blocks.f_50183_ at y -1 are set before the deck cells above get
        // Blocks.f_50016_. The x = 3 gap has nothing set below it.
        level.m_7731_(origin.m_7918_(0, -1, 0), Blocks.f_50183_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, -1, 1), Blocks.f_50183_.m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(0, 0, 0), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 0, 1), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 0, 0), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 0, 1), Blocks.f_50016_.m_49966_(), 3);
        
        // Three blocks at y 2 on z = 0, at x 0, -4 and 4.
        level.m_7731_(origin.m_7918_(0, 2, 0), Blocks.f_50701_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-4, 2, 0), Blocks.f_50184_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(4, 2, 0), Blocks.f_50184_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(-8, 1, 0);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Six slots, 0 to 5. The chest sits at y 1 over the -8 pad's centre.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_4.get()));
            chest.m_6836_(1, new ItemStack(Items.f_42436_, 2));
            chest.m_6836_(2, new ItemStack(ModItems.CALMING_PILLS.get(), 4));
            chest.m_6836_(3, new ItemStack(Items.f_42584_, 3));
            chest.m_6836_(4, new ItemStack(Items.f_42471_));
            chest.m_6836_(5, new ItemStack(Items.f_42580_, 10));
        }
    }

    /**
     * Lays a 5 by 5 RETRO_CONCRETE slab at y 0 and sets single blocks and a chest at y 1. A
     * three-block row at y 2 runs along z = -1 from x -1 to 1, above the Blocks.f_50098_ at
     * (-1,1,-1).
     */
    public static void buildRooftopCamp(LevelAccessor level, BlockPos origin) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), ModBlocks.RETRO_CONCRETE.get().m_49966_(), 3);
            }
        }
        
        level.m_7731_(origin.m_7918_(-1, 1, -1), Blocks.f_50098_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-1, 2, -1), Blocks.f_50340_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(0, 2, -1), Blocks.f_50340_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(1, 2, -1), Blocks.f_50340_.m_49966_(), 3);
        
        level.m_7731_(origin.m_7918_(1, 1, 1), Blocks.f_50684_.m_49966_(), 3);
        
        BlockPos chestPos = origin.m_7918_(-1, 1, 1);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Seven slots, 0 to 6.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(ModItems.RESEARCH_NOTE_5.get()));
            chest.m_6836_(1, new ItemStack(Items.f_42390_));
            chest.m_6836_(2, new ItemStack(Items.f_42436_, 3));
            chest.m_6836_(3, new ItemStack(ModItems.CALMING_PILLS.get(), 6));
            chest.m_6836_(4, new ItemStack(ModItems.ANALOG_FLASHLIGHT.get()));
            chest.m_6836_(5, new ItemStack(Items.f_42677_, 12));
            chest.m_6836_(6, new ItemStack(Items.f_42584_, 4));
        }
    }
}
