// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance, written from this mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    /**
     * Unlike Minecraft, the attribute is not kept.
     */
    public AttributeInstance(Attribute attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double baseValue) { this.baseValue = baseValue; }

    // No modifiers are kept, so the value is the base value.
    public double m_22135_() { return baseValue; }
}
