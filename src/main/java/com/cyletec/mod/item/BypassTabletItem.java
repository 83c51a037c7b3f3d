/*
 * Holds a tablet that opens a terminal screen, through BypassClientHooks, for a Glitch Core
 * position. That position is either the block the tablet is used on or the first core found in a
 * cube around the player. Both paths call openScreenClient only when level.f_46443_ is true. On
 * the other side the tablet just returns a result or, when no core is found, sends two hint
 * messages. No state is stored on the item or stack.
 */
package com.cyletec.mod.item;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.client.BypassClientHooks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

/**
 * The Bypass Tablet item.
 * Right-clicking this on or near a Glitch Core opens the terminal screen.
 */
public class BypassTabletItem extends Item {

    public BypassTabletItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();

        // Check if we are interacting with a Glitch Core block
        if (level.m_8055_(clickedPos).m_60713_(ModBlocks.GLITCH_CORE.get())) {
            // The screen opens only where f_46443_ is true; both sides return here, so
            // super.m_6225_ is skipped for a core block.
            if (level.f_46443_) {
                openScreenClient(clickedPos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // Any other block gets the default behaviour from Item.
        return super.m_6225_(context);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        BlockPos playerPos = player.m_20183_();

        // Scan a 12-block radius around the player for a Glitch Core
        BlockPos foundCore = null;
        // The scan covers a cube from -12 to +12 on each axis, up to 25 × 25 × 25 = 15625 block
        // lookups, and its corners lie about 20.8 blocks away rather than 12.
        int radius = 12;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos p = playerPos.m_7918_(dx, dy, dz);
                    // The first match wins, in x, then y, then z order starting from the lowest
                    // corner, so with several cores in range the result need not be the nearest.
                    if (level.m_8055_(p).m_60713_(ModBlocks.GLITCH_CORE.get())) {
                        foundCore = p;
                        // This break leaves only the dz loop; the two foundCore checks below stop
                        // the outer loops.
                        break;
                    }
                }
                if (foundCore != null) break;
            }
            if (foundCore != null) break;
        }

        // The search runs on both sides, and each side decides for itself whether a core is in
        // range.
        if (foundCore != null) {
            if (level.f_46443_) {
                openScreenClient(foundCore);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // Messages go out only where f_46443_ is false; both sides return m_19098_ when nothing is
        // found.
        if (!level.f_46443_) {
            player.m_213846_(Component.m_237113_("§c[TABLET] §7Searching for Glitch Core frequency... Out of range (0/1)."));
            player.m_213846_(Component.m_237113_("§8[HINT] §7Ascend to the central skyscraper apex in the Rooftops."));
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    // Safe client-side screen invocation helper
    private void openScreenClient(BlockPos corePos) {
        // Only executes the client-side logic if we are on the client
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The nested supplier keeps this reference to BypassClientHooks unresolved unless the
            // code runs on Dist.CLIENT, so a dedicated server never loads that class.
            BypassClientHooks.openTerminalScreen(corePos);
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Fixed tooltip lines; the stack and flag are not read.
        tooltip.add(Component.m_237113_("§7An analog terminal configured to bypass"));
        tooltip.add(Component.m_237113_("§7corrupted anomalous core architectures."));
        tooltip.add(Component.m_237113_("§8[Right-Click near or on Glitch Core to initiate hack]"));
    }
}
