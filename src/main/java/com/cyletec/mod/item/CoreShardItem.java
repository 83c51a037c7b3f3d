/*
 * Holds a reusable shard whose use acts only when level.f_46443_ is false and the player is a
 * ServerPlayer. It then plays CORE_HUM, applies two effects for 200 ticks at amplifier 1, sets the
 * player's DeletedDirector paranoia straight to 0 and sends a message. The stack is never shrunk
 * or damaged here and no cooldown is set, so every use repeats the full effect.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Glitch Core Shard — obtained from breaking a Glitch Core.
 * Right-clicking the shard plays the core hum, grants brief regeneration and resistance,
 * and clears paranoia down to 0.
 */
public class CoreShardItem extends Item {

    public CoreShardItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            level.m_5594_(null, player.m_20183_(), ModSounds.CORE_HUM.get(), SoundSource.PLAYERS, 1.5f, 1.2f);

            // Amplifier 1 is the second effect level, and 200 ticks is 10 seconds at 20 ticks per
            // second; each use passes new effect instances.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1));

            // Purge all paranoia points
            DeletedDirector.setParanoia(serverPlayer.m_20148_(), 0);
            serverPlayer.m_213846_(Component.m_237113_("§d[Core Shard] §5Purifying anomaly residues... Paranoia cleansed to 0. Reality stabilizes around you."));
        }

        // The stack comes back unchanged on both sides.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Two fixed lines; no state is read.
        tooltip.add(Component.m_237113_("§dObtained from breaking the Rooftops Glitch Core."));
        tooltip.add(Component.m_237113_("§7Right click to cleanse anomaly effects."));
    }
}
