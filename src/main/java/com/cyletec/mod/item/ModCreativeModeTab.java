/*
 * Registers one creative-menu tab under the "the_deleted" namespace and fills it with items held
 * by ModItems. The whole builder sits inside a supplier, so the ModItems handles it reads with
 * get() are resolved only when the register creates the tab, after ModItems.ITEMS has registered
 * them. As Forge's DeferredRegister requires, nothing is created until CREATIVE_MODE_TABS is
 * registered to an event bus.
 */
package com.cyletec.mod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTab {

    /**
     * Uses the same "the_deleted" namespace as ModItems.ITEMS, so the tab's id becomes
     * the_deleted:the_deleted_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "the_deleted");

    /**
     * The RegistryObject is only a handle and holds the built tab once the register has run;
     * "itemGroup.the_deleted_tab" is the key string given for the tab's label.
     */
    public static final RegistryObject<CreativeModeTab> THE_DELETED_TAB = CREATIVE_MODE_TABS.register("the_deleted_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.the_deleted_tab"))
                    .m_257737_(() -> ModItems.OLD_PHOTOGRAPH.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // The first eleven entries are the block items, in the order ModItems
                        // declares them.
                        output.m_246326_(ModItems.FRACTURED_GRASS_ITEM.get());
                        output.m_246326_(ModItems.OLD_DIRT_ITEM.get());
                        output.m_246326_(ModItems.RETRO_STONE_ITEM.get());
                        output.m_246326_(ModItems.RETRO_CONCRETE_ITEM.get());
                        output.m_246326_(ModItems.RETRO_WINDOW_ITEM.get());
                        output.m_246326_(ModItems.GLITCH_CORE_ITEM.get());
                        output.m_246326_(ModItems.VOID_ANCHOR_ITEM.get());
                        output.m_246326_(ModItems.CRT_TV_ITEM.get());
                        output.m_246326_(ModItems.CURSED_MIRROR_ITEM.get());
                        output.m_246326_(ModItems.LIMINAL_WALLPAPER_ITEM.get());
                        output.m_246326_(ModItems.MOIST_CARPET_ITEM.get());
                        
                        // The non-block items follow; OLD_PHOTOGRAPH also supplies the tab's icon
                        // stack above, read lazily through its own supplier.
                        output.m_246326_(ModItems.MEMORY_FRAGMENT_1.get());
                        output.m_246326_(ModItems.MEMORY_FRAGMENT_2.get());
                        output.m_246326_(ModItems.MEMORY_FRAGMENT_3.get());
                        output.m_246326_(ModItems.OLD_PHOTOGRAPH.get());
                        output.m_246326_(ModItems.CORE_SHARD.get());
                        output.m_246326_(ModItems.CURSED_CASSETTE.get());
                        output.m_246326_(ModItems.ANALOG_CAMCORDER.get());
                        output.m_246326_(ModItems.ANALOG_FLASHLIGHT.get());
                        output.m_246326_(ModItems.CALMING_PILLS.get());
                        output.m_246326_(ModItems.BYPASS_TABLET.get());
                        output.m_246326_(ModItems.LUCKY_PAPERCLIP.get());
                        
                        // All five research notes are listed in id order, 1 through 5.
                        output.m_246326_(ModItems.RESEARCH_NOTE_1.get());
                        output.m_246326_(ModItems.RESEARCH_NOTE_2.get());
                        output.m_246326_(ModItems.RESEARCH_NOTE_3.get());
                        output.m_246326_(ModItems.RESEARCH_NOTE_4.get());
                        output.m_246326_(ModItems.RESEARCH_NOTE_5.get());

                        // Spawn eggs come last; each one depends on a ModEntities entry through
                        // the egg's registration in ModItems.
                        output.m_246326_(ModItems.WATCHER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.STARER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.HOLLOWED_SPAWN_EGG.get());
                        output.m_246326_(ModItems.INTRUDER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.CRAWLER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.ARCHITECT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THEGIRL_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THEGIRL_STALKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.ERASED_MERCHANT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.GATEKEEPER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BROADCASTER_SPAWN_EGG.get());
                    })
                    .m_257652_());
}
