/*
 * Registers the mod's twelve blocks under the the_deleted namespace through one Forge
 * DeferredRegister. Seven of them are plain Block or GlassBlock instances built inline from
 * property chains; several start from a vanilla Blocks entry through m_60926_ and then set map
 * colour and sound. The other five are constructor references to the mod's own block classes,
 * which set their own properties and behaviour. Each supplier runs only when the register is
 * processed, so a RegistryObject holds no block before then.
 */
package com.cyletec.mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * The namespace string forms the first part of every id below, for example
     * the_deleted:cursed_mirror.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "the_deleted");

    // Decayed foliage
    public static final RegistryObject<Block> FRACTURED_GRASS = BLOCKS.register("fractured_grass",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50440_).m_284180_(MapColor.f_283916_).m_60918_(SoundType.f_56740_)));
            
    /**
     * Like fractured grass, this takes a vanilla block's properties through m_60926_ and changes
     * only map colour and sound afterward.
     */
    public static final RegistryObject<Block> OLD_DIRT = BLOCKS.register("old_dirt",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_284180_(MapColor.f_283762_).m_60918_(SoundType.f_56739_)));

    // Retro building blocks
    public static final RegistryObject<Block> RETRO_STONE = BLOCKS.register("retro_stone",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_).m_284180_(MapColor.f_283947_).m_60918_(SoundType.f_56742_)));

    /**
     * Unlike the entries around it, this one starts from a fresh m_284310_ chain and sets both
     * m_60913_ values itself.
     */
    public static final RegistryObject<Block> RETRO_CONCRETE = BLOCKS.register("retro_concrete",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(2.0F, 6.0F).m_60918_(SoundType.f_56742_)));
            
    /**
     * A GlassBlock rather than a plain Block, with m_60955_ added on top of the copied properties.
     */
    public static final RegistryObject<Block> RETRO_WINDOW = BLOCKS.register("retro_window",
            () -> new GlassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60955_()));
            
    /**
     * Constructor references pass no properties; GlitchCoreBlock, VoidAnchorBlock and the others
     * build their own.
     */
    public static final RegistryObject<Block> GLITCH_CORE = BLOCKS.register("glitch_core",
            GlitchCoreBlock::new);

    public static final RegistryObject<Block> VOID_ANCHOR = BLOCKS.register("void_anchor",
            VoidAnchorBlock::new);

    // Interactable retro objects
    public static final RegistryObject<Block> RETRO_TELEVISION = BLOCKS.register("crt_tv",
            RetroTelevisionBlock::new);
            
    /**
     * Like the television above it, whose id is crt_tv rather than a name matching its
     * RETRO_TELEVISION field, this entry takes all of its settings from its own class.
     */
    public static final RegistryObject<Block> CURSED_MIRROR = BLOCKS.register("cursed_mirror",
            CursedMirrorBlock::new);

    // Backrooms-style Liminal Blocks
    public static final RegistryObject<Block> LIMINAL_WALLPAPER = BLOCKS.register("liminal_wallpaper",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60913_(1.5f, 3.0f).m_60918_(SoundType.f_56736_)));
            
    /**
     * Both liminal blocks set only map colour, the two m_60913_ values and sound on a fresh
     * m_284310_ chain.
     */
    public static final RegistryObject<Block> MOIST_CARPET = BLOCKS.register("moist_carpet",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283748_).m_60913_(1.0f, 2.0f).m_60918_(SoundType.f_56745_)));
            
    // Self-spreading block
    public static final RegistryObject<Block> NO_TEXTURE = BLOCKS.register("no_texture",
            NoTextureBlock::new);
}
