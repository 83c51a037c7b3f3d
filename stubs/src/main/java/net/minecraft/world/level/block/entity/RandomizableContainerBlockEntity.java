// Stand-in for Minecraft's net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity, written from this mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// The 27 slots of a chest or barrel, which the mod fills when it places one.
public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    public static final int SIZE = 27;

    private final ItemStack[] items = new ItemStack[SIZE];

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Skips Minecraft's loot unpacking and change marking.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
