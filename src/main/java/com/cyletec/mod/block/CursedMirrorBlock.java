/*
 * Defines a horizontally facing mirror block that, when a ServerPlayer interacts with it while
 * f_46443_ is false, plays two sounds, sends two horror event packets to that player, and then
 * either moves the player into the liminal hallways dimension or spawns one of three entities a
 * short way behind them. The block state holds only FACING, and all randomness comes from one
 * static Random shared by every mirror. On the client the method does no work and only returns
 * through m_19078_.
 */
package com.cyletec.mod.block;

import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.util.TeleportHelper;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class CursedMirrorBlock extends HorizontalDirectionalBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * One java.util.Random for the whole class, so every mirror draws from the same sequence; it
     * decides both the teleport chance and which entity appears.
     */
    private static final Random RANDOM = new Random();

    public CursedMirrorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(1.5F, 4.0F)
                .m_60918_(SoundType.f_56744_)
                .m_60955_());
        // Default state faces NORTH; the placement method below sets the real facing.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is set to m_122424_ of the context's m_8125_ direction, not to that direction
        // itself.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All effects need f_46443_ to be false and a ServerPlayer, which is also what makes the
        // ServerLevel cast on the next line valid.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            ServerLevel sl = (ServerLevel) level;

            sl.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.BLOCKS, 1.4F, 0.8F);
            // The whisper is played at the player's block position in the PLAYERS source, not at
            // the mirror.
            sl.m_5594_(null, player.m_20183_(), ModSounds.AMBIENT_WHISPER.get(), SoundSource.PLAYERS, 1.2F, 0.7F);
            // Camera shake, then screen glitch, one packet each.
            DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
            DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));

            Vec3 lookDir = player.m_20154_();
            // Steps 2.5 blocks against the horizontal part of the look vector and ignores its Y.
            // Example: at x=10.3, z=4.7, looking along +x (look x=1, z=0), behind is x=7.8, z=4.7.
            Vec3 behind = player.m_20182_().m_82492_(lookDir.f_82479_ * 2.5, 0.0, lookDir.f_82481_ * 2.5);
            // The casts truncate, and Y comes from the player's block, so the example above gives
            // BlockPos(7, feetY, 4).
            BlockPos spawnPos = new BlockPos((int) behind.f_82479_, player.m_20183_().m_123342_(), (int) behind.f_82481_);

            // Occasionally pull the player into the liminal hallways instead
            if (RANDOM.nextFloat() < 0.15f) {
                // nextFloat is below 0.15 on about 15% of uses; this branch skips the spawn and
                // particles, but the sounds and both packets have already been sent.
                sp.m_213846_(Component.m_237113_("§e[MIRROR] §7The glass had no bottom. You fell through it."));
                // The target position (8, 61, 8) is fixed, so every mirror sends players to the
                // same spot.
                TeleportHelper.teleportPlayerToDimension(sp, ModDimensions.LIMINAL_HALLWAYS_LEVEL, new BlockPos(8, 61, 8));
                return InteractionResult.CONSUME;
            }

            // In the other ~85% of uses, nextInt(3) picks each entity with equal odds, about 28%
            // of all uses each.
            int type = RANDOM.nextInt(3);
            if (type == 0) {
                // m_262496_ is called with spawn type EVENT, and its return value is not checked.
                ModEntities.WATCHER.get().m_262496_(sl, spawnPos, MobSpawnType.EVENT);
            } else if (type == 1) {
                ModEntities.THEGIRL.get().m_262496_(sl, spawnPos, MobSpawnType.EVENT);
            } else {
                ModEntities.INTRUDER.get().m_262496_(sl, spawnPos, MobSpawnType.EVENT);
            }

            // Twenty particles are centred on the spawn block at +0.5, +1.0, +0.5, spread
            // 0.3/0.6/0.3 with speed 0.03.
            sl.m_8767_(ParticleTypes.f_123777_,
                    spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 1.0, spawnPos.m_123343_() + 0.5,
                    20, 0.3, 0.6, 0.3, 0.03);

            return InteractionResult.CONSUME;
        }
        // Reached on the client, or on the server when the player is not a ServerPlayer.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
