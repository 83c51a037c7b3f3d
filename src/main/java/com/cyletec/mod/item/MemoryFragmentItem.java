/*
 * Holds a tiered fragment item whose tier is fixed at construction and sets both its rarity and
 * its tooltip text; it has no use or per-tick behaviour of its own.
 */
package com.cyletec.mod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Memory fragment of tier 1 to 3; tier 3 is epic, the others rare.
 */
public class MemoryFragmentItem extends Item {

    /**
     * Any int is accepted here; nothing limits it to 1 through 3.
     */
    private final int tier;

    public MemoryFragmentItem(int tier) {
        // Only tier 3 gets EPIC; every other value, including 0 or 4, gets RARE.
        super(new Properties().m_41487_(16).m_41497_(tier == 3 ? Rarity.EPIC : Rarity.RARE));
        this.tier = tier;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§8Tier " + tier + " / 3"));
        // Any tier other than 1 or 2 takes the last branch, so tier 4 shows "Tier 4 / 3" followed
        // by the tier-3 hint.
        if (tier == 1) {
            tooltip.add(Component.m_237113_("§7A cracked piece of erased code from Fractured Meadow."));
        } else if (tier == 2) {
            tooltip.add(Component.m_237113_("§7It pulses with a faint retro buzz. Memories linger here."));
        } else {
            tooltip.add(Component.m_237113_("§cHold this near a Void Anchor in the Meadow to ascend to Rooftops."));
        }
    }
}
