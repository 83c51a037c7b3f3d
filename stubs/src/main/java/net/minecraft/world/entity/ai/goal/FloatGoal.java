// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FloatGoal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    /**
     * Does nothing here; Minecraft's makes the mob swim.
     */
    public FloatGoal(Mob mob) {
    }
}
