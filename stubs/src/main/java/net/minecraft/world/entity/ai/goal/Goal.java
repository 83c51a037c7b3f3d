// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    // Host: one tick of the goal while its mob ticks on the server; most goals do nothing here.
    public void tick() {
    }
}
