// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector, written from this mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    // Host: ticks the goals, lowest priority number first.
    public void tick() {
        // No canUse or flag checks, unlike Minecraft.
        List<Entry> sorted = new ArrayList<>(goals);
        sorted.sort((a, b) -> Integer.compare(a.priority(), b.priority()));
        for (Entry entry : sorted) {
            entry.goal().tick();
        }
    }

    public record Entry(int priority, Goal goal) {}
}
