/*
 * Handles use of this block on the server by sending the player a chat message and moving them
 * with TeleportHelper, with the destination chosen by the dimension the block is in. From
 * Level.f_46428_ the player goes to FRACTURED_MEADOW_LEVEL. From there, holding MEMORY_FRAGMENT_3
 * sends them to ROOFTOPS_LEVEL and anything else sends them back. ROOFTOPS_LEVEL and
 * LIMINAL_HALLWAYS_LEVEL also send them back, and every return to Level.f_46428_ repeats the same
 * fallback rule for its target position.
 */
package com.cyletec.mod.block;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.TeleportHelper;
import com.cyletec.mod.worldgen.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class VoidAnchorBlock extends Block {
    public VoidAnchorBlock() {
        // The lambda ignores the state, so every state of this block gets the same value 8, and
        // the two numbers given to m_60913_ are fixed at 4.0 and 1200.0 for every instance.
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(4.0f, 1200.0f)
            .m_60918_(SoundType.f_154677_)
            .m_60953_((state) -> 8));
    }

    /**
     * Returns SUCCESS without acting when f_46443_ is set, CONSUME after any teleport, and PASS
     * when the player is not a ServerPlayer or none of the four dimension checks match.
     */
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if (pLevel.f_46443_) {
            return InteractionResult.SUCCESS;
        } else if (pPlayer instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer)pPlayer;
            ItemStack itemInHand = pPlayer.m_21120_(pHand);

            // Teleport from Overworld to Fractured Meadow
            if (pLevel.m_46472_().equals(Level.f_46428_)) {
                serverPlayer.m_213846_(Component.m_237113_("§8[Anchor] §7Entering the fractured expanse..."));
                // The arrival point is always (0, 65, 0) whatever the block's own position; the
                // Rooftops jump likewise always lands at (0, 75, 0).
                TeleportHelper.teleportPlayerToDimension(serverPlayer, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(0, 65, 0));
                return InteractionResult.CONSUME;
            }

            // Fractured Meadow Logic: Return or Enter Rooftops
            if (pLevel.m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL)) {
                // Only the stack in the hand that triggered this use is checked, so a fragment
                // held in the other hand sends the player back instead of up.
                if (itemInHand.m_150930_(ModItems.MEMORY_FRAGMENT_3.get())) {
                    serverPlayer.m_213846_(Component.m_237113_("§c[Anchor] §4Fragment resonating with the high frequency... Ascending to Rooftops."));
                    TeleportHelper.teleportPlayerToDimension(serverPlayer, ModDimensions.ROOFTOPS_LEVEL, new BlockPos(0, 75, 0));
                    return InteractionResult.CONSUME;
                } else {
                    serverPlayer.m_213846_(Component.m_237113_("§8[Anchor] §7Returning to reality..."));
                    // A player with no set respawn point, or one in another dimension, returns to
                    // the Overworld world spawn instead, so the teleport never gets a null or
                    // foreign position.
                    BlockPos respawnPos = serverPlayer.m_8961_();
                    if (respawnPos == null || !serverPlayer.m_8963_().equals(Level.f_46428_)) {
                        respawnPos = serverPlayer.m_284548_().m_7654_().m_129783_().m_220360_();
                    }
                    TeleportHelper.teleportPlayerToDimension(serverPlayer, Level.f_46428_, respawnPos.m_7494_());
                    return InteractionResult.CONSUME;
                }
            }

            // Rooftops Logic: Return to Overworld
            if (pLevel.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL)) {
                serverPlayer.m_213846_(Component.m_237113_("§8[Anchor] §7Returning to reality..."));
                // Same fallback as the Fractured Meadow return above, so a null or foreign
                // position is replaced before the teleport.
                BlockPos respawnPos = serverPlayer.m_8961_();
                if (respawnPos == null || !serverPlayer.m_8963_().equals(Level.f_46428_)) {
                    respawnPos = serverPlayer.m_284548_().m_7654_().m_129783_().m_220360_();
                }
                TeleportHelper.teleportPlayerToDimension(serverPlayer, Level.f_46428_, respawnPos.m_7494_());
                return InteractionResult.CONSUME;
            }

            // Liminal Hallways Logic: Return to Overworld
            if (pLevel.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL)) {
                serverPlayer.m_213846_(Component.m_237113_("§e[Anchor] §7The exit responds... returning to surface reality."));
                BlockPos respawnPos = serverPlayer.m_8961_();
                if (respawnPos == null || !serverPlayer.m_8963_().equals(Level.f_46428_)) {
                    respawnPos = serverPlayer.m_284548_().m_7654_().m_129783_().m_220360_();
                }
                TeleportHelper.teleportPlayerToDimension(serverPlayer, Level.f_46428_, respawnPos.m_7494_());
                return InteractionResult.CONSUME;
            }
        }
        // Reached on the server only when the player is not a ServerPlayer or the block is in a
        // dimension none of the four checks matched.
        return InteractionResult.PASS;
    }
}
