/*
 * Defines a facing television block whose POWERED flag also sets its light level, 11 when on and 0
 * when off. Interacting while holding a Cursed Cassette forces it on and, on the server, plays a
 * tape recording with two chat lines. Any other interaction toggles POWERED; when a ServerPlayer
 * switches it on server-side, it plays static and one of two broadcasts chosen at random. The
 * broadcast choice comes from one static Random shared by the class.
 */
package com.cyletec.mod.block;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class RetroTelevisionBlock extends HorizontalDirectionalBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Stored in the block state, so the light function and the toggle read the same value; it has
     * to stay in the builder list below for states to carry it.
     */
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    private static final Random RANDOM = new Random();

    public RetroTelevisionBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283748_)
                .m_60913_(2.0F, 5.0F)
                .m_60918_(SoundType.f_56736_)
                .m_60953_(state -> state.m_61143_(POWERED) ? 11 : 0));
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // New placements always start unpowered, with FACING set to m_122424_ of the context's
        // m_8125_ direction.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(POWERED, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        
        // Checked before the toggle, so interacting with a cassette in hand never switches the set
        // off.
        if (held.m_150930_(ModItems.CURSED_CASSETTE.get())) {
            if (!level.f_46443_ && player instanceof ServerPlayer sp) {
                // Forces POWERED to true even if it is already on; this code leaves the cassette
                // stack unchanged.
                level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
                level.m_5594_(null, pos, ModSounds.TV_STATIC.get(), SoundSource.BLOCKS, 1.2F, 0.9F);
                // The tape voice goes to SoundSource.RECORDS at volume 2.0, on top of the static.
                level.m_5594_(null, pos, ModSounds.VOICE_TAPE_ENTRY44.get(), SoundSource.RECORDS, 2.0F, 1.0F);
                
                sp.m_213846_(Component.m_237113_("§2§l[TAPE RECOVERED - 1996] §aPlaying analog audio..."));
                sp.m_213846_(Component.m_237113_("§7'Entry #44: The skyline isn't real. It's an erased memory loop. The architect stands on the central apex at chunk (0, 0). Break the core to stop the deletion.'"));
            }
            // On the client the cassette branch does nothing but return.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // The toggle path runs on both sides: client and server each compute nextState from their
        // own copy of the state and call m_7731_ and m_5594_.
        boolean nextState = !state.m_61143_(POWERED);
        level.m_7731_(pos, state.m_61124_(POWERED, nextState), 3);
        // Pitch follows the direction of the toggle. Example: POWERED false gives nextState true
        // and pitch 1.1, then the broadcast branch below; POWERED true gives pitch 0.8 and nothing
        // more.
        level.m_5594_(null, pos, ModSounds.TV_CLICK.get(), SoundSource.BLOCKS, 1.0F, nextState ? 1.1F : 0.8F);

        // Only a switch-on on the server by a ServerPlayer plays static and a broadcast; switching
        // off plays just the click.
        if (nextState && !level.f_46443_ && player instanceof ServerPlayer sp) {
            level.m_5594_(null, pos, ModSounds.TV_STATIC.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            // nextBoolean gives each broadcast a 50% chance, and the sound and message in each
            // branch always match.
            if (RANDOM.nextBoolean()) {
                level.m_5594_(null, pos, ModSounds.VOICE_EBS_WARNING.get(), SoundSource.VOICE, 2.0F, 1.0F);
                sp.m_213846_(Component.m_237113_("§2[EBS-TV] §a'Civilian warning. Do not answer knocks on your window tonight.'"));
            } else {
                level.m_5594_(null, pos, ModSounds.VOICE_EBS_SECTOR.get(), SoundSource.VOICE, 2.0F, 1.0F);
                sp.m_213846_(Component.m_237113_("§2[EBS-TV] §a'Sector desync detected. Remain indoors.'"));
            }
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }
}
