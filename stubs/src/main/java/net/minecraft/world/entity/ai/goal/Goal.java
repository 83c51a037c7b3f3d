// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
