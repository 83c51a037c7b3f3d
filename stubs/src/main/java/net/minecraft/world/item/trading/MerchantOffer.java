// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffer, written from this mod's calls.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private int uses;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        // The xp and priceMultiplier values are dropped in this stub, while Minecraft's offer
        // keeps both for experience and prices.
        this.maxUses = maxUses;
    }

    public ItemStack m_45352_() { return costA; }

    public ItemStack m_45364_() { return costB; }

    public ItemStack m_45368_() { return result; }

    public void m_45374_() { uses++; }

    // Used up: no more trades until restocked.
    public boolean m_45380_() { return uses >= maxUses; }
}
