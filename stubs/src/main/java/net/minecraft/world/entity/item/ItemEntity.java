// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity, written from this mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Holds a dropped item stack.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Gets none of Minecraft's random starting motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        m_6027_(x, y, z);
        this.item = item;
    }

    @Override
    protected void m_8097_() {
    }

    public ItemStack m_32055_() { return item; }
}
