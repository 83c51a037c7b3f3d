/*
 * Handles trades with Clippy on the server. The client sends only a trade id, and the server
 * chooses the fixed cost and reward for it. Item trades go through executeTrade, which checks
 * every cost in the inventory before removing anything and then hands over the reward. The time
 * trade spends one MEMORY_FRAGMENT_3 to add time to the DoomsdayClock and then calls syncAll.
 */
package com.cyletec.mod.network;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.DoomsdayClock;
import com.cyletec.mod.util.ModSounds;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet allowing the client to trade memory fragments with Clippy.
 */
public class ClippyTradePacket {

    /**
     * The switch in handle matches these ids. Any id outside 0 to 4 falls through with no trade
     * and no message.
     */
    public static final int TRADE_PILLS = 0;
    public static final int TRADE_CASSETTE = 1;
    public static final int TRADE_FLASHLIGHT = 2;
    public static final int TRADE_PAPERCLIP = 3;
    public static final int TRADE_TIME = 4;

    private final int tradeId;

    public ClippyTradePacket(int tradeId) {
        this.tradeId = tradeId;
    }

    public ClippyTradePacket(FriendlyByteBuf buf) {
        this.tradeId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(tradeId);
    }

    /**
     * There is no direction check: every received packet is treated as a request from its sender,
     * and a missing sender ends handling.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            switch (tradeId) {
                case TRADE_PILLS:
                    executeTrade(player, ModItems.MEMORY_FRAGMENT_1.get(), 2, new ItemStack(ModItems.CALMING_PILLS.get(), 2));
                    break;
                case TRADE_CASSETTE:
                    executeTrade(player, ModItems.MEMORY_FRAGMENT_2.get(), 2, new ItemStack(ModItems.CURSED_CASSETTE.get(), 1));
                    break;
                case TRADE_FLASHLIGHT:
                    executeTrade(player, ModItems.MEMORY_FRAGMENT_2.get(), 3, new ItemStack(ModItems.ANALOG_FLASHLIGHT.get(), 1));
                    break;
                case TRADE_PAPERCLIP:
                    // Needs one of each fragment type. Using the array form keeps all three checks
                    // ahead of any removal.
                    executeTrade(player,
                        new Item[]{
                            ModItems.MEMORY_FRAGMENT_1.get(),
                            ModItems.MEMORY_FRAGMENT_2.get(),
                            ModItems.MEMORY_FRAGMENT_3.get()
                        },
                        new int[]{1, 1, 1},
                        new ItemStack(ModItems.LUCKY_PAPERCLIP.get(), 1));
                    break;
                case TRADE_TIME:
                    executeTimeTrade(player);
                    break;
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * The single-cost form wraps its cost in one-element arrays, and costCounts is indexed in step
     * with costItems.
     */
    private static void executeTrade(ServerPlayer player, Item costItem, int costCount, ItemStack result) {
        executeTrade(player, new Item[] { costItem }, new int[] { costCount }, result);
    }

    private static void executeTrade(ServerPlayer player,
                                     Item[] costItems,
                                     int[] costCounts,
                                     ItemStack result) {
        // Check pass example: for TRADE_FLASHLIGHT with only 2 MEMORY_FRAGMENT_2, 2 < 3 fails
        // here, the player gets the static message, and nothing is taken.
        for (int i = 0; i < costItems.length; i++) {
            if (player.m_150109_().m_18947_(costItems[i]) < costCounts[i]) {
                player.m_5661_(Component.m_237113_("§c[Clippy] Not enough fragments. Collect more memories."), true);
                player.m_6330_(ModSounds.TV_STATIC.get(), SoundSource.PLAYERS, 0.5f, 0.7f);
                return;
            }
        }

        // Deduct costs
        for (int i = 0; i < costItems.length; i++) {
            removeItems(player, costItems[i], costCounts[i]);
        }

        // Give reward
        ItemStack give = result.m_41777_();
        if (!player.m_150109_().m_36054_(give)) {
            player.m_36176_(give, false);
        }
        player.m_6330_(ModSounds.CAMCORDER_CLICK.get(), SoundSource.PLAYERS, 1.0f, 1.2f);
        player.m_5661_(Component.m_237113_("§a[Clippy] Trade complete. Happy to help!"), true);
    }

    private static void executeTimeTrade(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // Once the core is destroyed, the trade is refused before the fragment check, so no
        // fragment is spent.
        if (DoomsdayClock.get(server).isCoreDestroyed()) {
            player.m_5661_(Component.m_237113_("§7[Clippy] No need. It's already over. You won."), true);
            return;
        }

        if (player.m_150109_().m_18947_(ModItems.MEMORY_FRAGMENT_3.get()) < 1) {
            player.m_5661_(Component.m_237113_("§c[Clippy] Not enough fragments. Collect more memories."), true);
            player.m_6330_(ModSounds.TV_STATIC.get(), SoundSource.PLAYERS, 0.5f, 0.7f);
            return;
        }

        // The fragment is removed before time is added. syncAll is called after addTime so it
        // works from the new total.
        removeItems(player, ModItems.MEMORY_FRAGMENT_3.get(), 1);
        // TIME_PER_FRAGMENT_TICKS is the 60 seconds named in the message at 20 ticks per second.
        DoomsdayClock.get(server).addTime(DoomsdayClock.TIME_PER_FRAGMENT_TICKS);
        DoomsdayClock.syncAll(server);

        player.m_6330_(ModSounds.CAMCORDER_CLICK.get(), SoundSource.PLAYERS, 1.0f, 1.2f);
        player.m_5661_(Component.m_237113_("§a[Clippy] 60 seconds of reality restored. Spend them well."), true);
    }

    /**
     * Shrinks matching stacks in slot order, off hand included as in the count, until count is
     * taken. Callers verify the total first, so a shortfall is not handled here.
     */
    private static void removeItems(ServerPlayer player, Item item, int count) {
        // Example: with count 3 and matching stacks of 2 then 5, the first stack is emptied and
        // the second drops to 4.
        int remaining = count;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (remaining <= 0) break;
            if (stack.m_150930_(item)) {
                int take = Math.min(stack.m_41613_(), remaining);
                stack.m_41774_(take);
                remaining -= take;
            }
        }
    }
}
