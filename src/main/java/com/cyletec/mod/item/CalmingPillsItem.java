/*
 * Holds a pill item whose use acts only when level.f_46443_ is false and the player is a
 * ServerPlayer. It then lowers the player's DeletedDirector paranoia by 35, removes four effects,
 * applies a short f_19605_ effect and sends a message. It also shrinks the stack by one unless the
 * player's m_150110_().f_35937_ flag is set. The paranoia change is a read and then a write
 * through getParanoia and setParanoia, keyed by the player's m_20148_ value.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.DeletedDirector;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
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
 * Calming Pills.
 * Lowers paranoia by 35 points, clears Darkness, Nausea, Blindness and Weakness,
 * and grants a brief regeneration effect.
 */
public class CalmingPillsItem extends Item {

    public CalmingPillsItem() {
        super(new Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Sound cue for taking the pills
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.1f);

            // Reduce paranoia by 35
            int currentParanoia = DeletedDirector.getParanoia(serverPlayer.m_20148_());
            // Clamped at zero: 50 becomes 15, while 20 would give -15 and is raised to 0.
            DeletedDirector.setParanoia(serverPlayer.m_20148_(), Math.max(0, currentParanoia - 35));

            // Purge anomalous/ambient statuses
            player.m_21195_(MobEffects.f_216964_);
            player.m_21195_(MobEffects.f_19604_);
            player.m_21195_(MobEffects.f_19610_);
            player.m_21195_(MobEffects.f_19613_);

            // Apply brief regen for a soothing feeling
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 160, 0)); // 8 seconds of HP regen
            serverPlayer.m_213846_(Component.m_237113_("§a[Medicine] §7You take a calming sedative. Your heartbeat slows, and your mind steadies."));

            // The shrink happens only on this side; the method returns this same stack instance,
            // with its reduced count.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // Where f_46443_ is true, this return is all the method does.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Static tooltip; the stack, level and flag are not read.
        tooltip.add(Component.m_237113_("§7Prescription Antipsychotic"));
        tooltip.add(Component.m_237113_("§aReduces Paranoia by 35 points."));
        tooltip.add(Component.m_237113_("§7Cleanses Darkness and Hallucinations."));
    }
}
