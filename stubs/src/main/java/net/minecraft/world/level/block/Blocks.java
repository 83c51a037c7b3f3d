// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks, written from this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

// Ids are the game's own block ids: each field gets the game block its use in the mod points to (comments, variable
// names, builds), or, where the use names only a kind of block (the hallways' "working light"), a game block of that
// kind (ochre_froglight).
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(props(0.0F).air()));
    public static final Block f_50752_ = register("bedrock", new Block(props(-1.0F)));
    public static final Block f_50069_ = register("stone", new Block(props(1.5F)));
    public static final Block f_50493_ = register("dirt", new Block(props(0.5F)));
    /**
     * Not set to tick randomly, unlike the game's grass block, which spreads and decays on random
     * ticks.
     */
    public static final Block f_50440_ = register("grass_block", new Block(props(0.6F)));
    public static final Block f_49990_ = register("water", new Block(props(100.0F).liquid()));
    public static final Block f_49994_ = register("gravel", new Block(props(0.6F)));
    public static final Block f_50652_ = register("cobblestone", new Block(props(2.0F)));
    public static final Block f_50705_ = register("oak_planks", new Block(props(2.0F)));
    public static final Block f_50470_ = register("smooth_stone", new Block(props(2.0F)));
    public static final Block f_50224_ = register("cracked_stone_bricks", new Block(props(1.5F)));
    public static final Block f_50741_ = register("spruce_planks", new Block(props(2.0F)));
    public static final Block f_152594_ = register("cobbled_deepslate", new Block(props(3.5F)));
    public static final Block f_152555_ = register("calcite", new Block(props(0.75F)));
    public static final Block f_152589_ = register("amethyst_block", new Block(props(1.5F)));
    public static final Block f_50075_ = register("iron_block", new Block(props(5.0F)));
    public static final Block f_50489_ = register("redstone_block", new Block(props(5.0F)));
    public static final Block f_50494_ = register("yellow_concrete", new Block(props(1.8F)));
    public static final Block f_50340_ = register("white_wool", new Block(props(0.8F)));
    public static final Block f_50080_ = register("obsidian", new Block(props(50.0F)));
    public static final Block f_50723_ = register("crying_obsidian", new Block(props(50.0F).m_60953_(state -> 10)));
    public static final Block f_50135_ = register("netherrack", new Block(props(0.4F)));
    public static final Block f_50136_ = register("soul_sand", new Block(props(0.5F)));
    public static final Block f_50058_ = register("glass", new GlassBlock(props(0.3F)));
    public static final Block f_220859_ = register("ochre_froglight", new Block(props(0.3F).m_60953_(state -> 15)));
    /**
     * Has no lit property and gives no light here, while the game's redstone lamp gives 15 while
     * lit.
     */
    public static final Block f_50261_ = register("redstone_lamp", new Block(props(0.3F)));
    public static final Block f_50091_ = register("crafting_table", new Block(props(2.5F)));
    public static final Block f_50094_ = register("furnace", new Block(props(3.5F)));
    public static final Block f_50620_ = register("blast_furnace", new Block(props(3.5F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(props(2.5F).partial()));
    public static final Block f_50618_ = register("barrel", new BarrelBlock(props(2.5F)));
    /**
     * These are plain blocks with no properties, so each has one state. The game's beds, stairs,
     * slabs, walls, bars, doors and trapdoors carry facing, half, waterlogged and similar
     * properties.
     */
    public static final Block f_50028_ = register("red_bed", new Block(props(0.2F).partial()));
    public static final Block f_50322_ = register("anvil", new Block(props(5.0F).partial()));
    public static final Block f_50098_ = register("oak_stairs", new Block(props(2.0F).partial()));
    public static final Block f_50398_ = register("oak_slab", new Block(props(2.0F).partial()));
    public static final Block f_50399_ = register("spruce_slab", new Block(props(2.0F).partial()));
    public static final Block f_50376_ = register("smooth_stone_slab", new Block(props(2.0F).partial()));
    public static final Block f_50274_ = register("cobblestone_wall", new Block(props(2.0F).partial()));
    public static final Block f_50275_ = register("mossy_cobblestone_wall", new Block(props(2.0F).partial()));
    public static final Block f_50183_ = register("iron_bars", new Block(props(5.0F).partial()));
    public static final Block f_50184_ = register("chain", new Block(props(5.0F).partial()));
    public static final Block f_50216_ = register("oak_trapdoor", new Block(props(3.0F).partial()));
    public static final Block f_50146_ = register("iron_door", new Block(props(5.0F).partial()));
    public static final Block f_152587_ = register("lightning_rod", new Block(props(3.0F).partial()));
    public static final Block f_50455_ = register("end_rod", new Block(props(0.0F).partial().m_60953_(state -> 14)));
    public static final Block f_50701_ = register("lantern", new Block(props(3.5F).partial().m_60953_(state -> 15)));
    /**
     * Gives 10 in every state, while the game's soul campfire gives 10 only while lit.
     */
    public static final Block f_50684_ = register("soul_campfire", new Block(props(2.0F).partial().m_60953_(state -> 10)));
    public static final Block f_50155_ = register("ladder", new Block(props(0.4F).thin()));
    public static final Block f_50065_ = register("cobweb", new Block(props(4.0F).thin()));
    public static final Block f_50510_ = register("white_carpet", new Block(props(0.1F).thin()));
    public static final Block f_50036_ = register("dead_bush", new Block(props(0.0F).thin()));
    public static final Block f_50070_ = register("wither_rose", new Block(props(0.0F).thin()));
    public static final Block f_50084_ = register("soul_fire", new Block(props(0.0F).thin().m_60953_(state -> 10)));

    private Blocks() {
    }

    private static Properties props(float destroyTime) {
        // The explosion resistance of 0 is not kept either, while the game gives each block its
        // own, such as 1200 for obsidian.
        return Properties.m_284310_().m_60913_(destroyTime, 0.0F);
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register("minecraft:" + id, block);
        return block;
    }
}
