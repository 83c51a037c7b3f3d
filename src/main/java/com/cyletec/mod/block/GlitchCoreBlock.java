/*
 * Defines a light-emitting core block that opens a client terminal screen for players who carry
 * the Bypass Tablet, and otherwise sends them chat hints. When m_6240_ runs on the server, it
 * plays a shatter sound, drops a Core Shard, tells a ServerPlayer that the core collapsed, writes
 * an ending clue under that player's name, and notifies DoomsdayClock. The block has no fields and
 * no extra state, so interaction and breaking are independent of each other.
 */
package com.cyletec.mod.block;

import com.cyletec.mod.client.BypassClientHooks;
import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.DeletedClueManager;
import com.cyletec.mod.util.DoomsdayClock;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class GlitchCoreBlock extends Block {

    public GlitchCoreBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283889_)
                .m_60913_(3.0F, 9.0F)
                .m_60918_(SoundType.f_154654_)
                .m_60953_(state -> 13) // Emits light level 13
                .m_60955_());
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return 0.0F; // Mining never makes progress
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The used hand is checked first; only if it lacks the tablet is the inventory checked
        // through m_36063_ with a fresh default tablet stack, so a tablet anywhere in the
        // inventory counts.
        boolean hasTablet = player.m_21120_(hand).m_150930_(ModItems.BYPASS_TABLET.get()) ||
                player.m_150109_().m_36063_(ModItems.BYPASS_TABLET.get().m_7968_());

        if (hasTablet) {
            // Trigger CLIENT-side terminal open
            if (level.f_46443_) {
                // The nested lambda keeps the BypassClientHooks reference inside code that
                // DistExecutor runs only on the client distribution, so a dedicated server never
                // has to load that client class.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BypassClientHooks.openTerminalScreen(pos));
            }
            // Both sides return here, so a tablet holder never gets the chat hints below.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Fallback: Informative clue if tablet not present
        if (!level.f_46443_) {
            // Both hints are sent only where f_46443_ is false, which keeps them to one side
            // instead of both.
            player.m_213846_(Component.m_237113_("§5[GLITCH CORE] §cThe core is protected by an anomalous encryption cipher."));
            player.m_213846_(Component.m_237113_("§8[HINT] §7Craft and connect an §fAnalog Bypass Tablet§7 to hack the terminal."));
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // The super call runs first, so the parent's own handling finishes before the extra drop
        // and messages.
        super.m_6240_(level, player, pos, state, blockEntity, tool);

        // The instanceof both checks the level and binds sl, which the sound and m_7654_ below
        // need.
        if (!level.f_46443_ && level instanceof ServerLevel sl) {
            // Play shattering sound
            sl.m_5594_(null, pos, ModSounds.CORE_SHATTER.get(), SoundSource.BLOCKS, 2.0F, 0.8F);

            // Drop a Core Shard!
            ItemEntity shardDrop = new ItemEntity(level,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(ModItems.CORE_SHARD.get()));
            // This shard is spawned at the block centre (+0.5 on each axis), in addition to
            // whatever the super call produced.
            level.m_7967_(shardDrop);

            // Collapse message
            if (player instanceof ServerPlayer sp) {
                sp.m_213846_(Component.m_237113_("§c§l[!] §4THE CORE HAS COLLAPSED. §7The deleted anomaly begins to fade..."));

                // The display name is flattened to a plain string; only a ServerPlayer gets the
                // message and has a clue written.
                String playerName = sp.m_7755_().getString();
                DeletedClueManager.writeEndingClue(playerName);
            }

            // Runs for any breaker, even one that is not a ServerPlayer.
            DoomsdayClock.onCoreDestroyed(sl.m_7654_());
        }
    }
}
