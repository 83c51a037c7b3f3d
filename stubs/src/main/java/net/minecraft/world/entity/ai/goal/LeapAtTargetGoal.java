// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.LeapAtTargetGoal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    /**
     * Does nothing here; Minecraft's leaps at the target.
     */
    public LeapAtTargetGoal(Mob mob, float yd) {
    }
}
