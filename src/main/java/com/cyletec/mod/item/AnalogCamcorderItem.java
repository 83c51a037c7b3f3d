/*
 * Holds a camcorder item that keeps the f_19611_ effect going while the player holds this exact
 * stack, and on use sends the player a radar line about the nearest monster and a telemetry line
 * pointing at a target. Use always plays a click, then, when level.f_46443_ is false and the
 * player is a ServerPlayer, plays static and searches for monsters in a box 30 out from the
 * player's bounding box. The target is a fixed position in the rooftops dimension; anywhere else
 * it is whatever DynamicStructureDirector.findNearestLandmark returns. Both messages use
 * getDirectionString to turn a position difference into a compass label, and no state is kept on
 * the item or stack.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.worldgen.DynamicStructureDirector;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.List;

import net.minecraft.core.BlockPos;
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

public class AnalogCamcorderItem extends Item {

    public AnalogCamcorderItem() {
        super(new Item.Properties().m_41487_(1).m_41503_(600).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // Acts only when level.f_46443_ is false and the entity is a Player; any other entity
        // carrying the stack is ignored.
        if (!level.f_46443_ && entity instanceof Player player) {
            // Identity comparison (==) against the stacks from m_21205_ and m_21206_, so only this
            // exact instance counts, not an equal copy elsewhere in the inventory.
            boolean isHeld = (player.m_21205_() == stack || player.m_21206_() == stack);
            if (isHeld) {
                // Grant Night Vision in the camcorder viewfinder when held
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false, false));
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 1. Shutter click
        level.m_5594_(null, player.m_20183_(), ModSounds.CAMCORDER_CLICK.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

        // The click above plays whatever the flag is; everything below runs only when f_46443_ is
        // false and the player is a ServerPlayer, since every message goes through serverPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // 2. Camcorder White Noise
            level.m_5594_(null, player.m_20183_(), ModSounds.CAMCORDER_STATIC.get(), SoundSource.PLAYERS, 1.2f, 1.0f);

            // 3. VHS Scanner: Reveal hostile signatures nearby!
            BlockPos playerPos = serverPlayer.m_20183_();
            Level currentLevel = serverPlayer.m_9236_();

            // 3a. Monster radar (Deep scan: 30 blocks radius)
            AABB search = player.m_20191_().m_82400_(30.0);
            // An empty list skips the radar message entirely, so a use with no monsters in the box
            // prints only the telemetry line.
            List<Monster> nearbyMonsters = level.m_45976_(Monster.class, search);
            if (!nearbyMonsters.isEmpty()) {
                // Linear scan for the smallest m_20270_ value, seeded with the first element;
                // strict < means a tie keeps the earlier monster in the list.
                Monster closest = nearbyMonsters.get(0);
                for (Monster monster : nearbyMonsters) {
                    if (player.m_20270_(monster) < player.m_20270_(closest)) {
                        closest = monster;
                    }
                }
                // The cast truncates, so a value of 12.9 is printed as ~12m.
                int dist = (int) player.m_20270_(closest);
                String dir = getDirectionString(playerPos, closest.m_20183_());
                serverPlayer.m_213846_(Component.m_237113_(
                        String.format("§4[RADAR WARNING] §cPROXIMITY SENSOR TRIGGERED: '%s' detected ~%dm [%s]!", closest.m_7755_().getString(), dist, dir)
                ));
            }

            // 3b. Landmarks Telemetry (compass beacon)
            if (currentLevel.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL)) {
                // Fixed target used in the rooftops dimension no matter where the player stands
                // there.
                BlockPos corePos = new BlockPos(7, 86, 7);
                // Square root of the m_123331_ result, truncated to int: a result of 200 gives
                // about 14.14 and prints ~14m.
                int dist = (int) Math.sqrt(playerPos.m_123331_(corePos));
                String dir = getDirectionString(playerPos, corePos);
                serverPlayer.m_213846_(Component.m_237113_(
                        String.format("§2[REC TELEMETRY] §aGLITCH CORE BEACON: §fSignal locked at ~%dm [%s]. Climb the central apex at (0, 0).", dist, dir)
                ));
            } else {
                // Check procedural landmarks distance
                BlockPos nearestLandmark = DynamicStructureDirector.findNearestLandmark(playerPos);
                // A null falls through to the generic scanning message, so the server side always
                // sends exactly one telemetry line per use.
                if (nearestLandmark != null) {
                    int dist = (int) Math.sqrt(playerPos.m_123331_(nearestLandmark));
                    String dir = getDirectionString(playerPos, nearestLandmark);
                    serverPlayer.m_213846_(Component.m_237113_(
                            String.format("§2[REC TELEMETRY] §aANOMALY LANDMARK: §fSignal detected ~%dm [%s]. Follow the frequency.", dist, dir)
                    ));
                } else {
                    serverPlayer.m_213846_(Component.m_237113_(
                            "§2[REC TELEMETRY] §7Scanning static channels... Keep exploring. Structures will materialize near you."
                    ));
                }
            }
        }

        // The stack comes back unchanged, since nothing in this method shrinks or damages it.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Builds a compass label from the X and Z differences only; Y is ignored. A single axis is
     * named when its difference is more than twice the other: dx=10, dz=3 gives EAST because 10 >
     * 6, while dx=10, dz=-6 combines to NORTH-EAST. Positive z maps to SOUTH and positive x to
     * EAST. When both positions share X and Z, every test fails on 0 > 0 and the result is
     * NORTH-WEST.
     */
    private static String getDirectionString(BlockPos from, BlockPos to) {
        int dx = to.m_123341_() - from.m_123341_();
        int dz = to.m_123343_() - from.m_123343_();

        if (Math.abs(dx) > Math.abs(dz) * 2) {
            return dx > 0 ? "EAST" : "WEST";
        } else if (Math.abs(dz) > Math.abs(dx) * 2) {
            return dz > 0 ? "SOUTH" : "NORTH";
        } else {
            String ns = dz > 0 ? "SOUTH" : "NORTH";
            String ew = dx > 0 ? "EAST" : "WEST";
            return ns + "-" + ew;
        }
    }

    /**
     * Adds three fixed lines whatever the stack state; level may be null and is never read.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§a1996 VHS Optical Sensor & Telemetry Scanner"));
        tooltip.add(Component.m_237113_("§7Hold in hand for Viewfinder night-vision."));
        tooltip.add(Component.m_237113_("§eRight-click to scan radar for landmarks & entities."));
    }
}
