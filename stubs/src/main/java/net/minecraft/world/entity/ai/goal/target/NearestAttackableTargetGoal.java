// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    // Host: drops a target that died, left or went past the follow range; without one, takes the
    // nearest living one of the type within that range (in sight, when it must be seen).
    @Override
    public void tick() {
        double range = mob.m_21133_(Attributes.f_22277_);
        LivingEntity target = mob.m_5448_();
        if (target != null && (!target.m_6084_() || target.m_9236_() != mob.m_9236_() || mob.m_20270_(target) > range)) {
            mob.m_6710_(null);
        }
        if (mob.m_5448_() != null) {
            return;
        }
        T nearest = null;
        // Searches every tick; Minecraft's searches only on a random one in ten.
        for (T candidate : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range))) {
            if (candidate == mob || !candidate.m_6084_() || mob.m_20270_(candidate) > range
                    || (mustSee && !mob.m_142582_(candidate))) {
                continue;
            }
            if (nearest == null || mob.m_20280_(candidate) < mob.m_20280_(nearest)) {
                nearest = candidate;
            }
        }
        if (nearest != null) {
            mob.m_6710_(nearest);
        }
    }
}
