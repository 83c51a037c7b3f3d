/*
 * Holds a toggle flashlight whose on/off state is a boolean "On" entry on the stack's tag, read by
 * isOn and written by setOn. Use flips that entry and clicks at a pitch that tells on from off;
 * when level.f_46443_ is false it also messages the player. While the light is on and held, the
 * per-stack method (again only when the flag is false) calls m_41622_(1, ...) each time the
 * player's f_19797_ is a multiple of 20. In the same method it either renews the f_19611_ effect
 * or, near monsters, sometimes strips it to flicker. The callback given to m_41622_ also writes
 * "On" to false, so toggling and that callback share the same entry.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.ModSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Analog Flashlight.
 * Toggled On/Off. Grants night vision while on and held, draining durability.
 * Flickers when hostiles are nearby (night vision is intermittently removed).
 */
public class AnalogFlashlightItem extends Item {

    public AnalogFlashlightItem() {
        super(new Item.Properties().m_41487_(1).m_41503_(1200).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * One Random shared by every flashlight stack; only the flicker and buzz rolls use it.
     */
    private static final Random RANDOM = new Random();

    /**
     * A stack with no tag reads as off, so a new flashlight starts in standby.
     */
    public static boolean isOn(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("On");
    }

    /**
     * Both the use toggle and the m_41622_ callback write through here, so the key must stay the
     * same as the one isOn reads.
     */
    public static void setOn(ItemStack stack, boolean on) {
        stack.m_41784_().m_128379_("On", on);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The new state is computed before the write, so the click pitch and the message show it:
        // pitch 1.2 when switching on, 0.8 when switching off.
        boolean next = !isOn(stack);
        setOn(stack, next);

        // Play a crisp electronic click
        level.m_5594_(null, player.m_20183_(), ModSounds.FLASHLIGHT_CLICK.get(), SoundSource.PLAYERS, 1.0f, next ? 1.2f : 0.8f);
        
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_213846_(Component.m_237113_(
                    next ? "§e[Flashlight] §aON" : "§e[Flashlight] §cOFF"
            ));
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // These early returns mean a light that is off or not held neither drains nor touches the
        // effect, so any f_19611_ already granted just runs out its remaining time of at most 240
        // ticks.
        if (!isOn(stack) || !(entity instanceof Player player)) return;
        boolean isHeld = player.m_21205_() == stack || player.m_21206_() == stack;
        if (!isHeld) return;

        if (!level.f_46443_) {
            // Battery drain: -1 durability every second
            if (player.f_19797_ % 20 == 0) {
                // The lambda sets On to false and plays a click at pitch 0.7, lower than either
                // toggle pitch.
                stack.m_41622_(1, player, p -> {
                    setOn(stack, false);
                    p.m_5496_(ModSounds.FLASHLIGHT_CLICK.get(), 1.0f, 0.7f);
                });
            }

            // Check proximity to anomalies (hostiles within 18m)
            AABB search = player.m_20191_().m_82400_(18.0);
            List<Monster> monsters = level.m_45976_(Monster.class, search);
            // Any Monster at all in the 18-block search box counts; neither distance nor how many
            // there are changes the flicker odds.
            boolean isNearAnomaly = !monsters.isEmpty();

            // If near anomaly, flicker (25% chance to cut the light this tick)
            if (isNearAnomaly && RANDOM.nextFloat() < 0.25f) {
                // Strip night vision to simulate the flicker
                player.m_21195_(MobEffects.f_19611_);
                // Intermittently play electric buzzing sounds
                if (RANDOM.nextFloat() < 0.15f) {
                    // The buzz needs both rolls to pass, so near a monster it plays on 0.25 × 0.15
                    // = 3.75% of calls.
                    level.m_5594_(null, player.m_20183_(), ModSounds.FLASHLIGHT_BUZZ.get(), SoundSource.PLAYERS, 0.8f, 1.0f);
                }
            } else {
                // Standard, stable bright illumination
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0, false, false, false));
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Only the status line depends on the On entry; the other two lines are fixed.
        boolean on = isOn(stack);
        tooltip.add(Component.m_237113_(on ? "§aStatus: ACTIVE" : "§7Status: STANDBY"));
        tooltip.add(Component.m_237113_("§7Right click to toggle focused light beam."));
        tooltip.add(Component.m_237113_("§cFlickers intensely when entities approach."));
    }
}
