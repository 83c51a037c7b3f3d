// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers, written from this mod's calls.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
