// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation, written from this mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

// Keeps what the mob is told to walk to; each tick (from the mob's tick) it steps straight there.
public class PathNavigation {
    protected final Mob mob;
    @Nullable private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true; Minecraft's returns false when no path is found.
     */
    public boolean m_5624_(Entity target, double speedModifier) {
        this.targetEntity = target;
        this.speedModifier = speedModifier;
        return true;
    }

    public void m_26573_() {
        this.targetEntity = null;
    }

    @Nullable
    public Entity targetEntity() { return targetEntity; }

    // Host: one step toward the target of movement speed times the modifier, facing it; no path
    // finding or collision. Coming within a block of the target ends the walk there.
    public void tick() {
        if (targetEntity == null) {
            return;
        }
        if (!targetEntity.m_6084_() || targetEntity.m_9236_() != mob.m_9236_()) {
            targetEntity = null;
            return;
        }
        Vec3 from = mob.m_20182_();
        Vec3 to = targetEntity.m_20182_().m_82546_(from);
        double distance = to.m_82554_(Vec3.f_82478_);
        if (distance < 1.0E-4) {
            targetEntity = null;
            return;
        }
        mob.m_146922_((float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)));
        double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        if (distance - step <= 1.0) {
            step = Math.max(0.0, distance - 1.0);
            targetEntity = null;
        }
        Vec3 next = from.m_82549_(to.m_82541_().m_82490_(step));
        mob.m_20343_(next.f_82479_, next.f_82480_, next.f_82481_);
    }
}
