// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources, written from this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.f_268464_, mob, mob);
    }
}
