/*
 * Defines a trading NPC with a fixed set of five trades, no trade XP and no offspring. m_6071_
 * builds the offers through m_7604_ the first time the list is empty. On the server it then opens
 * trading for the player and sends a chat line. m_6469_ ignores two damage types, and the ambient
 * sound is a whisper.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The Erased Merchant trades memory fragments and vanilla items for cursed goods.
 */
public class ErasedMerchantEntity extends AbstractVillager {

    public ErasedMerchantEntity(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractVillager.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22278_, 0.8);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 0.8));
        f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 12f));
        f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Trading opens only when m_6084_ is true and both m_35306_ and m_6162_ are false; any
        // other case falls through to super.
        if (this.m_6084_() && !this.m_35306_() && !this.m_6162_()) {
            // This check sits outside the side test, so the list is filled on either side the
            // first time it is found empty, and it is not rebuilt while it holds offers.
            if (this.m_6616_().isEmpty()) {
                this.m_7604_();
            }
            // m_7189_ links the player before m_45301_, and the chat line reaches only the player
            // who interacted.
            if (!m_9236_().f_46443_) {
                this.m_7189_(player);
                this.m_45301_(player, Component.m_237113_("§8[Erased Merchant]"), 1);
                player.m_213846_(Component.m_237113_("§8[Trader] §7*metallic breathing filter clicks* ... 'You're not supposed to be here either, are you?'"));
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Each offer is cost, optional second cost, result, max uses, XP and price multiplier: for
     * example 1 first fragment buys 4 pills up to 16 times, and the hybrid trade needs a third
     * fragment plus one of a vanilla item for 2 of another.
     */
    @Override
    protected void m_7604_() {
        // Custom cursed trades
        MerchantOffers offers = this.m_6616_();
        // Clearing first means every call leaves exactly these five offers, with use counts
        // starting over, never duplicates.
        offers.clear();

        // Memory Fragment → Calming Pills
        offers.add(new MerchantOffer(
                new ItemStack(ModItems.MEMORY_FRAGMENT_1.get(), 1),
                new ItemStack(ModItems.CALMING_PILLS.get(), 4),
                16, 2, 0.05f));

        // Memory Fragment → Analog Camcorder
        offers.add(new MerchantOffer(
                new ItemStack(ModItems.MEMORY_FRAGMENT_2.get(), 1),
                new ItemStack(ModItems.ANALOG_CAMCORDER.get(), 1),
                8, 4, 0.05f));

        // Vanilla item → Calming Pills
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(ModItems.CALMING_PILLS.get(), 3),
                20, 2, 0.05f));

        // Hybrid item trade
        offers.add(new MerchantOffer(
                new ItemStack(ModItems.MEMORY_FRAGMENT_3.get(), 1),
                new ItemStack(Items.f_42390_, 1),
                new ItemStack(Items.f_42436_, 2),
                4, 5, 0.05f));

        // Vanilla item → Cursed Cassette
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 5),
                new ItemStack(ModItems.CURSED_CASSETTE.get(), 1),
                10, 3, 0.05f));
    }

    @Override
    protected void m_8058_(MerchantOffer offer) {
        // No trade XP
    }

    /**
     * Returns null for every pair of arguments.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob other) {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only the first two of the three types the boss refuses are blocked here; all others
        // reach super.
        if (source.m_276093_(DamageTypes.f_268612_) || source.m_276093_(DamageTypes.f_268671_)) return false;
        return super.m_6469_(source, amount);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.AMBIENT_WHISPER.get();
    }
}
