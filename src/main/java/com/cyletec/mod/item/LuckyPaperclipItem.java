/*
 * Holds a charm that lowers the carrier's DeletedDirector paranoia in two ways. Passively it
 * removes 1 whenever the level's m_46467_ value is a multiple of PASSIVE_INTERVAL_TICKS. On use it
 * subtracts BLESSING_PARANOIA_RELIEF, applies f_19596_ for 200 ticks and starts a cooldown. Both
 * paranoia paths act only when level.f_46443_ is false and the player is a ServerPlayer, while the
 * cooldown is set on both sides.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.DeletedDirector;
import com.cyletec.mod.util.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Lucky Paperclip.
 * Carrying it slowly reduces paranoia. Using it lowers paranoia and grants a brief speed boost.
 */
public class LuckyPaperclipItem extends Item {

    /**
     * Passive step period: 600 ticks, which is 30 seconds at 20 ticks per second.
     */
    private static final int PASSIVE_INTERVAL_TICKS = 600;
    /**
     * 20 × 60 × 3 = 3600 ticks, three minutes, matching the tooltip.
     */
    private static final int BLESSING_COOLDOWN_TICKS = 20 * 60 * 3;
    /**
     * Amount removed per use, also shown in the action message.
     */
    private static final int BLESSING_PARANOIA_RELIEF = 15;

    public LuckyPaperclipItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_ || !(entity instanceof ServerPlayer serverPlayer)) return;
        // Keyed on the level's m_46467_ value rather than on any per-stack counter, so every
        // carrier steps down on the same ticks.
        if (level.m_46467_() % PASSIVE_INTERVAL_TICKS != 0) return;

        int paranoia = DeletedDirector.getParanoia(serverPlayer.m_20148_());
        // Guarded so the passive step never takes paranoia below 0; a value of 0 stays 0.
        if (paranoia > 0) {
            DeletedDirector.setParanoia(serverPlayer.m_20148_(), paranoia - 1);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int paranoia = DeletedDirector.getParanoia(serverPlayer.m_20148_());
            // Clamped at zero: 10 - 15 gives 0, and 40 gives 25.
            DeletedDirector.setParanoia(serverPlayer.m_20148_(), Math.max(0, paranoia - BLESSING_PARANOIA_RELIEF));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
            level.m_5594_(null, player.m_20183_(), ModSounds.TV_CLICK.get(), SoundSource.PLAYERS, 1.0f, 1.6f);
            // Sent with m_5661_ and true as the second argument, unlike the m_213846_ messages the
            // other items send.
            serverPlayer.m_5661_(
                Component.m_237113_("§b[Clippy] §7A little gift from me. Paranoia -" + BLESSING_PARANOIA_RELIEF + ". Now, keep moving!"),
                true
            );
        }

        // Outside the side check, so both sides register the cooldown, keyed by this item.
        player.m_36335_().m_41524_(this, BLESSING_COOLDOWN_TICKS);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§7Clippy's Personal Charm"));
        tooltip.add(Component.m_237113_("§aPassive: §7Slowly drains Paranoia while carried."));
        tooltip.add(Component.m_237113_("§aUse: §7-15 Paranoia and brief Speed. 3 min cooldown."));
    }
}
