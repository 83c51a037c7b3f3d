// Stand-in for Minecraft's net.minecraft.world.level.block.entity.ChestBlockEntity, written from this mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    public static final int SIZE = 27;

    private final ItemStack[] items = new ItemStack[SIZE];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
