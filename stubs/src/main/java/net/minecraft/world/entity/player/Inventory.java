// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory, written from this mod's calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-8 are the hotbar, 9-35 the main inventory; slot 40 is the off hand.
public class Inventory implements Container {
    public static final int OFFHAND_SLOT = 40;

    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;

    public Inventory(Player player) {
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < f_35974_.size()) return f_35974_.get(slot);
        // Armor slots 36-39 read empty and ignore writes here, unlike Minecraft, which keeps armor
        // there.
        return slot == OFFHAND_SLOT ? f_35976_.get(0) : ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < f_35974_.size()) f_35974_.set(slot, stack);
        else if (slot == OFFHAND_SLOT) f_35976_.set(0, stack);
    }

    // Host: each carried stack's inventoryTick, once a game tick; the selected hotbar slot is the held one.
    public void tick(Player player) {
        for (int slot = 0; slot < m_6643_(); slot++) {
            ItemStack stack = m_8020_(slot);
            if (!stack.m_41619_()) {
                stack.m_41720_().m_6883_(stack, player.m_9236_(), player, slot, slot == f_35977_);
            }
        }
    }

    public boolean m_36063_(ItemStack stack) {
        return m_18947_(stack.m_41720_()) > 0;
    }

    // Tops up stacks of the same item without tags, then fills empty slots; shrinks the given stack.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            // Only tagless stacks merge here; Minecraft also merges stacks whose tags are equal.
            if (!s.m_41619_() && s.m_150930_(stack.m_41720_()) && s.m_41783_() == null && stack.m_41783_() == null) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                if (move > 0) {
                    s.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int move = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(move);
                f_35974_.set(i, placed);
                stack.m_41774_(move);
            }
        }
        return stack.m_41619_();
    }
}
