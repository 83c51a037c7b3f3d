/*
 * Keeps players from dying in the void of three mod dimensions. A server-side tick check rescues
 * any player below Y 40 in the Meadow, Rooftops or Liminal Hallways. Two damage hooks cancel void
 * damage to players in the Meadow and Rooftops and rescue them as well, while monsters taking void
 * damage there are removed. performRescue works out a landing point from the player's X and Z,
 * then moves them, stops their fall, adds effects and sends a chat line.
 */
package com.cyletec.mod.util;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.worldgen.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Pulls players who fall below Y=40 in the Meadow, Rooftops or Liminal Hallways back up to a safe point.
@Mod.EventBusSubscriber(modid = "the_deleted")
public class VoidRescueHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs on the server only, once per tick; a player still below 40 on the next tick is
        // rescued again.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;

        Player player = event.player;
        if (player instanceof ServerPlayer serverPlayer) {
            ResourceKey<Level> dim = serverPlayer.m_9236_().m_46472_();
            boolean isMeadow = dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
            boolean isRooftops = dim.equals(ModDimensions.ROOFTOPS_LEVEL);
            boolean isLiminal = dim.equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL);

            // isMeadow picks the Meadow formula, while Rooftops and Liminal Hallways both take the
            // chunk-roof formula in performRescue.
            if (!isMeadow && !isRooftops && !isLiminal) return;

            // Below Y=40: rescue them back up
            if (serverPlayer.m_20186_() < 40.0) {
                performRescue(serverPlayer, isMeadow);
            }
        }
    }

    // Cancels void damage to players in the Meadow/Rooftops and rescues them; monsters that fall into the void are removed.
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ResourceKey<Level> dim = serverPlayer.m_9236_().m_46472_();
            boolean isMeadow = dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
            boolean isRooftops = dim.equals(ModDimensions.ROOFTOPS_LEVEL);
            // Only void damage counts here, and Liminal Hallways is left out of both damage hooks,
            // so there only the Y check applies.
            if ((isMeadow || isRooftops) && event.getSource().m_276093_(DamageTypes.f_268724_)) {
                event.setCanceled(true);
                performRescue(serverPlayer, isMeadow);
            }
        } else if (event.getEntity() instanceof Monster monster) {
            // Monsters that fall into the void are removed
            ResourceKey<Level> dim = monster.m_9236_().m_46472_();
            // The monster is removed outright, and the event is left uncanceled.
            if ((dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL) || dim.equals(ModDimensions.ROOFTOPS_LEVEL)) 
                && event.getSource().m_276093_(DamageTypes.f_268724_)) {
                monster.m_146870_(); // Remove
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ResourceKey<Level> dim = serverPlayer.m_9236_().m_46472_();
            boolean isMeadow = dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
            boolean isRooftops = dim.equals(ModDimensions.ROOFTOPS_LEVEL);
            // Same test as onLivingAttack, so void damage that gets as far as the hurt stage is
            // also cancelled and rescued.
            if ((isMeadow || isRooftops) && event.getSource().m_276093_(DamageTypes.f_268724_)) {
                event.setCanceled(true);
                performRescue(serverPlayer, isMeadow);
            }
        } else if (event.getEntity() instanceof Monster monster) {
            ResourceKey<Level> dim = monster.m_9236_().m_46472_();
            if ((dim.equals(ModDimensions.FRACTURED_MEADOW_LEVEL) || dim.equals(ModDimensions.ROOFTOPS_LEVEL)) 
                && event.getSource().m_276093_(DamageTypes.f_268724_)) {
                monster.m_146870_();
            }
        }
    }

    public static void performRescue(ServerPlayer player, boolean isMeadow) {
        ServerLevel level = player.m_284548_();
        double currentX = player.m_20185_();
        double currentZ = player.m_20189_();
        BlockPos targetPos;

        if (isMeadow) {
            // Move X onto the Meadow's safe strips (6-block period)
            int blockX = (int) Math.floor(currentX);
            // Trace with a 6-block period: columns with floorMod 0, 1 or 2 stay put, while 3, 4
            // and 5 move back to the column with remainder 1, so 9, 10 and 11 all become 7.
            // floorMod keeps negatives in line: -1 has remainder 5 and becomes -5, whose remainder
            // is 1.
            int modX = Math.floorMod(blockX, 6);
            int safeX = (modX < 3) ? blockX : blockX - (modX - 1);
            int safeZ = (int) Math.floor(currentZ);
            // Feet height is fixed at 65 wherever the player fell from.
            targetPos = new BlockPos(safeX, 65, safeZ);
            
            // Place grass under the feet if it is still empty
            if (level.m_46859_(targetPos.m_7495_())) {
                level.m_7731_(targetPos.m_7495_(), ModBlocks.FRACTURED_GRASS.get().m_49966_(), 3);
            }
        } else {
            // Centre of the building's roof in the current chunk
            int chunkX = (int) Math.floor(currentX) >> 4;
            int chunkZ = (int) Math.floor(currentZ) >> 4;
            // Multiplication binds before XOR, and the int chunk coordinates widen to long. Trace
            // chunk (1, 0): seed 341873128712, remainder 17, building height 72, target (23, 74,
            // 7).
            long seed = chunkX * 341873128712L ^ chunkZ * 132897987541L;
            // The signed remainder lies in -34..34, so the hash is 0..34 after abs and heights run
            // 55..89; chunk (0, 0) is fixed at 85.
            int hash = (int) Math.abs(seed % 35L);
            int buildingHeight = (chunkX == 0 && chunkZ == 0) ? 85 : 55 + hash;
            // Offset 7 from the chunk's low corner, one of the two middle columns of its 16.
            int safeX = (chunkX << 4) + 7;
            int safeZ = (chunkZ << 4) + 7;
            targetPos = new BlockPos(safeX, buildingHeight + 2, safeZ);
        }

        // 1. Move the player, reset velocity and fall distance
        player.m_6021_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5);
        // Motion and fall distance are cleared after the move, so the landing does not carry on
        // the fall's speed or damage.
        player.m_20334_(0.0, 0.0, 0.0);
        player.f_19789_ = 0.0F;

        // 2. Apply status effects
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 90, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false, false));

        // 3. Tell them in chat
        player.m_213846_(Component.m_237113_("\u00a74\u00a7l[ANOMALY] \u00a7cThe void rejected you. Reality restored."));
        
        // 4. Static sound at the destination
        level.m_5594_(null, targetPos, ModSounds.GLITCH_STATIC.get(), SoundSource.PLAYERS, 1.5F, 0.7F);
    }
}
