// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RandomLookAroundGoal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    /**
     * Does nothing here; Minecraft's turns the look randomly.
     */
    public RandomLookAroundGoal(Mob mob) {
    }
}
