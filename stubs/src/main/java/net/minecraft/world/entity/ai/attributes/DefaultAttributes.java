// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes, written from this mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

// The loader hands suppliers() to EntityAttributeCreationEvent; living entities read their attributes here.
public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    // The game's own living entity: the player, with the living defaults.
    static {
        SUPPLIERS.put(EntityType.f_20532_, LivingEntity.m_21183_().m_22265_());
    }

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers() {
        return SUPPLIERS;
    }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }
}
