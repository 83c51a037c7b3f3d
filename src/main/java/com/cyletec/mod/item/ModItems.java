/*
 * Declares every item of the mod in one Forge deferred register under the "the_deleted" namespace.
 * Each field pairs a registry name with a supplier, and the suppliers run only when ITEMS fires
 * during item registration. That is why the ModBlocks.get() and ModEntities references inside them
 * resolve then, not at class load. The items fall into block items wrapping ModBlocks entries,
 * numbered variants that share MemoryFragmentItem or ResearchNoteItem and differ by an int,
 * single-instance custom classes, and spawn eggs. ModCreativeModeTab reads these handles to fill
 * its tab.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.entity.ModEntities;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Registry names passed to register must be unique within ITEMS; the field name is only the
     * Java handle and need not match.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "the_deleted");

    // Block Items
    public static final RegistryObject<Item> FRACTURED_GRASS_ITEM = ITEMS.register("fractured_grass",
            () -> new BlockItem(ModBlocks.FRACTURED_GRASS.get(), new Item.Properties()));
    /**
     * Each block item calls ModBlocks' get() inside its supplier, which works because Forge
     * registers blocks before items; calling it at field initialisation instead would run before
     * the block exists.
     */
    public static final RegistryObject<Item> OLD_DIRT_ITEM = ITEMS.register("old_dirt",
            () -> new BlockItem(ModBlocks.OLD_DIRT.get(), new Item.Properties()));
    public static final RegistryObject<Item> RETRO_STONE_ITEM = ITEMS.register("retro_stone",
            () -> new BlockItem(ModBlocks.RETRO_STONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RETRO_CONCRETE_ITEM = ITEMS.register("retro_concrete",
            () -> new BlockItem(ModBlocks.RETRO_CONCRETE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RETRO_WINDOW_ITEM = ITEMS.register("retro_window",
            () -> new BlockItem(ModBlocks.RETRO_WINDOW.get(), new Item.Properties()));
    public static final RegistryObject<Item> GLITCH_CORE_ITEM = ITEMS.register("glitch_core",
            () -> new BlockItem(ModBlocks.GLITCH_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> VOID_ANCHOR_ITEM = ITEMS.register("void_anchor",
            () -> new BlockItem(ModBlocks.VOID_ANCHOR.get(), new Item.Properties()));
    /**
     * The registry name "crt_tv" and the wrapped block field RETRO_TELEVISION differ, so searching
     * by one name will not find the other.
     */
    public static final RegistryObject<Item> CRT_TV_ITEM = ITEMS.register("crt_tv",
            () -> new BlockItem(ModBlocks.RETRO_TELEVISION.get(), new Item.Properties()));
    public static final RegistryObject<Item> CURSED_MIRROR_ITEM = ITEMS.register("cursed_mirror",
            () -> new BlockItem(ModBlocks.CURSED_MIRROR.get(), new Item.Properties()));
    public static final RegistryObject<Item> LIMINAL_WALLPAPER_ITEM = ITEMS.register("liminal_wallpaper",
            () -> new BlockItem(ModBlocks.LIMINAL_WALLPAPER.get(), new Item.Properties()));
    public static final RegistryObject<Item> MOIST_CARPET_ITEM = ITEMS.register("moist_carpet",
            () -> new BlockItem(ModBlocks.MOIST_CARPET.get(), new Item.Properties()));
    /**
     * NO_TEXTURE_ITEM is registered but is not one of the entries ModCreativeModeTab adds to its
     * tab.
     */
    public static final RegistryObject<Item> NO_TEXTURE_ITEM = ITEMS.register("no_texture",
            () -> new BlockItem(ModBlocks.NO_TEXTURE.get(), new Item.Properties()));

    // Memory Fragments
    public static final RegistryObject<Item> MEMORY_FRAGMENT_1 = ITEMS.register("memory_fragment_1",
            () -> new MemoryFragmentItem(1));
    /**
     * The int passed to MemoryFragmentItem is what tells the three fragments apart; each number
     * gets its own registry name, so they are three separate items rather than one item carrying
     * data.
     */
    public static final RegistryObject<Item> MEMORY_FRAGMENT_2 = ITEMS.register("memory_fragment_2",
            () -> new MemoryFragmentItem(2));
    public static final RegistryObject<Item> MEMORY_FRAGMENT_3 = ITEMS.register("memory_fragment_3",
            () -> new MemoryFragmentItem(3));

    // Photograph and Shard
    public static final RegistryObject<Item> OLD_PHOTOGRAPH = ITEMS.register("old_photograph",
            () -> new OldPhotographItem());
    public static final RegistryObject<Item> CORE_SHARD = ITEMS.register("core_shard",
            () -> new CoreShardItem());

    // Items & Tools
    public static final RegistryObject<Item> CURSED_CASSETTE = ITEMS.register("cursed_cassette",
            () -> new CursedCassetteItem());
    /**
     * These classes take no arguments and build their own Item.Properties in their constructors,
     * as OldPhotographItem does.
     */
    public static final RegistryObject<Item> ANALOG_CAMCORDER = ITEMS.register("analog_camcorder",
            () -> new AnalogCamcorderItem());
    public static final RegistryObject<Item> ANALOG_FLASHLIGHT = ITEMS.register("analog_flashlight",
            () -> new AnalogFlashlightItem());
    public static final RegistryObject<Item> CALMING_PILLS = ITEMS.register("calming_pills",
            () -> new CalmingPillsItem());

    public static final RegistryObject<Item> BYPASS_TABLET = ITEMS.register("bypass_tablet",
            () -> new BypassTabletItem());
    public static final RegistryObject<Item> LUCKY_PAPERCLIP = ITEMS.register("lucky_paperclip",
            () -> new LuckyPaperclipItem());

    // Research Notes
    public static final RegistryObject<Item> RESEARCH_NOTE_1 = ITEMS.register("research_note_1",
            () -> new ResearchNoteItem(1));
    public static final RegistryObject<Item> RESEARCH_NOTE_2 = ITEMS.register("research_note_2",
            () -> new ResearchNoteItem(2));
    public static final RegistryObject<Item> RESEARCH_NOTE_3 = ITEMS.register("research_note_3",
            () -> new ResearchNoteItem(3));
    public static final RegistryObject<Item> RESEARCH_NOTE_4 = ITEMS.register("research_note_4",
            () -> new ResearchNoteItem(4));
    /**
     * Id 5 is the only value for which ResearchNoteItem's constructor picks Rarity.EPIC; ids 1 to
     * 4 get UNCOMMON.
     */
    public static final RegistryObject<Item> RESEARCH_NOTE_5 = ITEMS.register("research_note_5",
            () -> new ResearchNoteItem(5));

    // Spawn Eggs
    public static final RegistryObject<Item> WATCHER_SPAWN_EGG = ITEMS.register("watcher_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.WATCHER, 0x111111, 0x333333, new Item.Properties()));
    /**
     * ForgeSpawnEggItem receives the ModEntities RegistryObject itself rather than its get()
     * result, so the entity type is looked up later; the two hex ints are the egg's base and spot
     * colours as RGB.
     */
    public static final RegistryObject<Item> STARER_SPAWN_EGG = ITEMS.register("starer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.STARER, 0xDDDDDD, 0x880000, new Item.Properties()));
    public static final RegistryObject<Item> HOLLOWED_SPAWN_EGG = ITEMS.register("hollowed_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.HOLLOWED, 0x222233, 0x550055, new Item.Properties()));
    public static final RegistryObject<Item> INTRUDER_SPAWN_EGG = ITEMS.register("intruder_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.INTRUDER, 0x1C1C20, 0x991111, new Item.Properties()));
    public static final RegistryObject<Item> CRAWLER_SPAWN_EGG = ITEMS.register("crawler_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.CRAWLER, 0x3A2E3F, 0x661133, new Item.Properties()));
    /**
     * The registry name says architect, but the entity handle is ModEntities.ANOMALY_ARCHITECT.
     */
    public static final RegistryObject<Item> ARCHITECT_SPAWN_EGG = ITEMS.register("architect_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ANOMALY_ARCHITECT, 0x120818, 0xAA22EE, new Item.Properties()));
    public static final RegistryObject<Item> THEGIRL_SPAWN_EGG = ITEMS.register("thegirl_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THEGIRL, 0xEEEEEE, 0x050505, new Item.Properties()));
    public static final RegistryObject<Item> THEGIRL_STALKER_SPAWN_EGG = ITEMS.register("thegirl_stalker_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THEGIRL_STALKER, 0x990000, 0x111111, new Item.Properties()));
    public static final RegistryObject<Item> ERASED_MERCHANT_SPAWN_EGG = ITEMS.register("erased_merchant_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ERASED_MERCHANT, 0x221F28, 0xFFAA00, new Item.Properties()));
    /**
     * Likewise the gatekeeper egg spawns ModEntities.MEADOW_GATEKEEPER.
     */
    public static final RegistryObject<Item> GATEKEEPER_SPAWN_EGG = ITEMS.register("gatekeeper_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MEADOW_GATEKEEPER, 0x3D443D, 0x00FFAA, new Item.Properties()));
    public static final RegistryObject<Item> BROADCASTER_SPAWN_EGG = ITEMS.register("broadcaster_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BROADCASTER, 0x0B0D10, 0x86E3E3, new Item.Properties()));
}
