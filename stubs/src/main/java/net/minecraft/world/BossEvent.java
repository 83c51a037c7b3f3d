// Stand-in for Minecraft's net.minecraft.world.BossEvent, written from this mod's calls.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public Component m_18861_() { return name; }

    public float m_142717_() { return progress; }

    public void m_142711_(float progress) { this.progress = progress; }

    /**
     * Both setters ignore their argument and only return this; Minecraft stores the flag.
     */
    public BossEvent m_7003_(boolean darkenScreen) {
        return this;
    }

    public BossEvent m_7006_(boolean playBossMusic) {
        return this;
    }

    public enum BossBarColor { GREEN, PURPLE }

    public enum BossBarOverlay { NOTCHED_6, NOTCHED_10 }
}
