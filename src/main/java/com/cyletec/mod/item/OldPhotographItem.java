/*
 * Defines the photograph item. On use, and only when level.f_46443_ is false and the user is a
 * ServerPlayer, it plays a whisper sound at the player, sends two fixed chat lines, and hands
 * DeletedClueManager.writePhotoClue the string form of serverPlayer.m_7755_().
 */
package com.cyletec.mod.item;

import com.cyletec.mod.util.DeletedClueManager;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class OldPhotographItem extends Item {

    public OldPhotographItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            level.m_5594_(null, player.m_20183_(), ModSounds.AMBIENT_WHISPER.get(), SoundSource.PLAYERS, 1.0F, 0.7F);
            serverPlayer.m_213846_(Component.m_237113_("§7[Photograph] §8A faded Polaroid from 2011. A tall shadow figure is visible in the background."));
            serverPlayer.m_213846_(Component.m_237113_("§e[Hint on back] §7'Scrawled in pencil: Find the shelter with the basement anchor, or sleep in bed while clutching this photograph.'"));
            
            // Runs on every use, so reading the photograph again calls writePhotoClue again with
            // the same string.
            DeletedClueManager.writePhotoClue(serverPlayer.m_7755_().getString());
        }
        // Returns the held stack unchanged, passing level.f_46443_ as the flag.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
