// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.MerchantScreen, written from this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

// The trade screen a merchant opens: one button per offer; clicking one makes that trade for the
// trading player when the offer is not used up and they carry its costs (costs taken, result given, the merchant notified).
public class MerchantScreen extends Screen {
    private final AbstractVillager merchant;

    public MerchantScreen(AbstractVillager merchant, Component title) {
        super(title);
        this.merchant = merchant;
    }

    @Override
    protected void m_7856_() {
        int y = 20;
        for (MerchantOffer offer : merchant.m_6616_()) {
            m_142416_(Button.m_253074_(Component.m_237113_(label(offer)), button -> trade(offer))
                    .m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
            y += 24;
        }
    }

    private static String label(MerchantOffer offer) {
        String cost = describe(offer.m_45352_());
        if (!offer.m_45364_().m_41619_()) {
            cost += " + " + describe(offer.m_45364_());
        }
        return cost + " -> " + describe(offer.m_45368_());
    }

    private static String describe(ItemStack stack) {
        return stack.m_41613_() + " " + stack.m_41786_().getString();
    }

    // The server's side of the click.
    private void trade(MerchantOffer offer) {
        Player player = merchant.m_7962_();
        if (player == null || offer.m_45380_() || !has(player.m_150109_(), offer.m_45352_()) || !has(player.m_150109_(), offer.m_45364_())) {
            return;
        }
        // Here a click trades at once; the game's screen fills payment slots and the result is
        // taken from its slot.
        take(player.m_150109_(), offer.m_45352_());
        take(player.m_150109_(), offer.m_45364_());
        ItemStack result = offer.m_45368_().m_41777_();
        if (!player.m_36356_(result)) {
            player.m_36176_(result, false);
        }
        merchant.m_6996_(offer);
    }

    private static boolean has(Inventory inventory, ItemStack cost) {
        // Matches by item alone; the game also requires the cost's tags to match.
        return inventory.m_18947_(cost.m_41720_()) >= cost.m_41613_();
    }

    private static void take(Inventory inventory, ItemStack cost) {
        int left = cost.m_41613_();
        for (int slot = 0; slot < inventory.m_6643_() && left > 0 && !cost.m_41619_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_() && stack.m_150930_(cost.m_41720_())) {
                int taken = Math.min(left, stack.m_41613_());
                stack.m_41774_(taken);
                left -= taken;
                if (stack.m_41619_()) {
                    inventory.m_6836_(slot, ItemStack.f_41583_);
                }
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280137_(f_96547_, getTitle().getString(), f_96543_ / 2, 6, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    // Closing the screen ends the trading.
    @Override
    public void removed() {
        merchant.m_7189_(null);
    }

    // A container screen: the game keeps running while it is open.
    @Override
    public boolean m_7043_() {
        return false;
    }
}
