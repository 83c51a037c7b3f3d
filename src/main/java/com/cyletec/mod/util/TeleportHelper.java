package com.cyletec.mod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class TeleportHelper {

    /**
     * Does nothing if the target dimension is not loaded on this server. The effects and sound are
     * applied before the move, so they play at the origin.
     */
    public static void teleportPlayerToDimension(ServerPlayer player, ResourceKey<Level> targetDimension, BlockPos targetPos) {
        ServerLevel currentLevel = player.m_284548_();
        ServerLevel targetLevel = currentLevel.m_7654_().m_129880_(targetDimension);

        if (targetLevel == null) return;

        // 1. Scramble the victim's senses (Blindness and Nausea)
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false, false));

        // 2. Static sound on slipping through the crack
        currentLevel.m_5594_(null, player.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // 3. Build a spawn platform at the destination if there is nothing underfoot
        if (targetLevel.m_46859_(targetPos.m_7495_())) {
            targetLevel.m_7731_(targetPos.m_7495_(), Blocks.f_50069_.m_49966_(), 3); // Stone footing
        }

        // 4. Move the player across dimensions to the destination
        player.m_8999_(targetLevel, targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());

        // 5. Whisper at the destination
        targetLevel.m_5594_(null, targetPos, ModSounds.AMBIENT_WHISPER.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
