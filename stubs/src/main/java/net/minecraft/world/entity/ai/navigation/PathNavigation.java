// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation, written from this mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

// Keeps what the mob is told to walk to; moving there is left to the host's tick.
public class PathNavigation {
    protected final Mob mob;
    @Nullable private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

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

    public double speedModifier() { return speedModifier; }
}
