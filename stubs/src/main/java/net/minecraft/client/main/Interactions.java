// Stand-in host part (no Minecraft class of this name): what the player's hands do for the console's verbs, on the
// client's mirror first and then on the server, as the game's client and server both act on one click.
package net.minecraft.client.main;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

final class Interactions {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private Interactions() {
    }

    static void use(Main game) {
        useItem(game.minecraft.f_91073_, game.minecraft.f_91074_);
        useItem(game.player.m_284548_(), game.player);
    }

    private static void useItem(Level level, Player player) {
        ItemStack held = player.m_21120_(HAND);
        if (held.m_41619_() || player.m_36335_().isOnCooldown(held.m_41720_())) {
            return;
        }
        InteractionResultHolder<ItemStack> result = held.m_41720_().m_7203_(level, player, HAND);
        if (result.getObject() != held) {
            player.m_21008_(HAND, result.getObject());
        }
    }

    // The block's use first; when it passes, the held item's useOn on the top face; when that passes too on the
    // client, the item's own use with the same hand.
    static void useOn(Main game, BlockPos pos) {
        InteractionResult result = useOn(game.minecraft.f_91073_, game.minecraft.f_91074_, pos);
        useOn(game.player.m_284548_(), game.player, pos);
        if (result == InteractionResult.PASS) {
            use(game);
        }
    }

    private static InteractionResult useOn(Level level, Player player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5),
                Direction.UP, pos, false);
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.getBlock().m_6227_(state, level, pos, player, HAND, hit);
        ItemStack held = player.m_21120_(HAND);
        if (result == InteractionResult.PASS && !held.m_41619_() && !player.m_36335_().isOnCooldown(held.m_41720_())) {
            return held.m_41720_().m_6225_(new UseOnContext(level, player, HAND, held, pos, Direction.UP));
        }
        return result;
    }

    // Survival mining: the block breaks when the player makes progress on it, else it stays.
    static void breakBlock(Main game, BlockPos pos) {
        ServerPlayer player = game.player;
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        Block block = state.getBlock();
        // Breaks at once when progress is above zero; the game mines over ticks until progress
        // reaches 1 and drops only with the right tool.
        if (state.m_60795_() || block.m_5880_(state, player, level, pos) <= 0.0F) {
            return;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        level.m_46961_(pos, false);
        block.m_6240_(level, player, pos, state, blockEntity, player.m_21205_());
    }

    static void attack(Main game, Entity target) {
        ServerPlayer player = game.player;
        // Always 1 damage; the game's attack uses the player's attack damage.
        target.m_6469_(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 1.0F);
    }

    static void interact(Main game, Entity target) {
        target.m_6096_(game.player, HAND);
    }

    // Forge asks its listeners first; a refusal they give is what the player gets.
    static void sleep(Main game) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(game.player);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() != null) {
            return;
        }
        game.player.startSleeping(game.player.m_20183_());
    }
}
