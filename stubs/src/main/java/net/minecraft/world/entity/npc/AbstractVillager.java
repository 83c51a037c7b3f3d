// Stand-in for Minecraft's net.minecraft.world.entity.npc.AbstractVillager, written from this mod's calls.
package net.minecraft.world.entity.npc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractVillager extends AgeableMob {
    @Nullable private Player tradingPlayer;
    @Nullable protected MerchantOffers f_35261_;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public void m_7189_(@Nullable Player player) { this.tradingPlayer = player; }

    public boolean m_35306_() { return tradingPlayer != null; }

    @Nullable
    public Player m_7962_() { return tradingPlayer; }

    public MerchantOffers m_6616_() {
        if (f_35261_ == null) f_35261_ = new MerchantOffers();
        return f_35261_;
    }

    protected abstract void m_7604_();

    protected abstract void m_8058_(MerchantOffer offer);

    // A trade made with this merchant: the offer counts a use, and the merchant gets its say through m_8058_.
    public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        m_8058_(offer);
    }

    // Opens the trade screen with the offers on the (single) client; the trading player is recorded by m_7189_.
    public void m_45301_(Player player, Component title, int level) {
        // Player and level go unused in this stub, unlike Minecraft, which opens that player's
        // menu and sends the level.
        Minecraft.m_91087_().m_91152_(new MerchantScreen(this, title));
    }
}
