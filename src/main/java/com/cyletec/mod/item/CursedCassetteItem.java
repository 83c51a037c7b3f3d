package com.cyletec.mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Cursed cassette: a plain story item. Used on a Retro TV it powers the set and plays Tape Entry
 * 44 (RetroTelevisionBlock does that); it is never consumed.
 */
public class CursedCassetteItem extends Item {

    /**
     * Takes no arguments, so every cassette is built with the same fixed properties.
     */
    public CursedCassetteItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }
}
