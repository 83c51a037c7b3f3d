// Stand-in for Minecraft's net.minecraft.world.entity.projectile.WitherSkull, written from this mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WitherSkull extends Entity {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    // Starts at the shooter and heads along (dx, dy, dz), normalised to 0.1 blocks per tick.
    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.f_20498_, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Minecraft treats this 0.1 as per-tick acceleration, not as a velocity.
        if (length != 0.0) m_20334_(dx / length * 0.1, dy / length * 0.1, dz / length * 0.1);
    }

    @Override
    protected void m_8097_() {
    }
}
