// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.MeleeAttackGoal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private int cooldown;

    /**
     * Ignores the third flag, which Minecraft's uses for unseen targets.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    // Host: walks at the target while the navigation is idle, and hits it (m_7327_) when within
    // reach, at most once every 20 ticks.
    @Override
    public void tick() {
        if (cooldown > 0) {
            cooldown--;
        }
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }
        if (mob.m_21573_().targetEntity() == null) {
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        double reach = mob.m_20205_() * 2.0 * mob.m_20205_() * 2.0 + target.m_20205_();
        if (cooldown <= 0 && mob.m_20280_(target) <= reach) {
            cooldown = 20;
            mob.m_7327_(target);
        }
    }
}
