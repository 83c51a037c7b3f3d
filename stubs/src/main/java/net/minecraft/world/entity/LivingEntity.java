// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity, written from this mod's calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Living entities hold a health value, attribute instances taken from their type's registered
 * supplier, and a map of active effects that the tick expires; damage lowers health after Forge's
 * events, and death starts a removal countdown.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    protected boolean f_20890_;
    public int f_20919_;
    /**
     * Both hands hold the empty stack, and nothing here changes them.
     */
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type.m_20675_());
        supplier.baseValues().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        this.health = m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Omits armour toughness and Forge's added attributes, unlike Minecraft's living defaults.
     */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0.0);
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    @Override
    public boolean m_6094_() { return m_6084_(); }

    // Effects: a new instance replaces the old one when it is stronger, or as strong and longer.
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || (old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()))) {
            return false;
        }
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    // Blocked when a solid block lies on the line between the two eye positions.
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        double dist = from.m_82554_(to);
        // Samples points every 0.2 blocks instead of clipping a ray and has no 128-block cap,
        // unlike Minecraft; a 1-block gap gives 5 steps and tests 4 points.
        int steps = (int) Math.ceil(dist / 0.2);
        BlockPos last = null;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos.MutableBlockPos(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            if (pos.equals(last)) continue;
            last = pos;
            if (m_9236_().m_8055_(pos).m_280555_()) return false;
        }
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public ItemStack m_21205_() { return mainHand; }

    public ItemStack m_21206_() { return offHand; }

    // Reads an entity's saved fields when it loads; the stand-in saves no entities, so no load calls it.
    public void m_7378_(CompoundTag tag) { }

    /**
     * Head and body rotations are ignored here, unlike Minecraft.
     */
    public void m_5616_(float yHeadRot) { }

    public void m_5618_(float yBodyRot) { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().m_19552_()) it.remove();
        }
        if (m_21224_()) m_6153_();
    }

    // Dead bodies are removed 20 ticks after death.
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_213877_()) m_146870_();
    }

    // Forge's attack and hurt events come first; no armour or resistance maths after them.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) return true;
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        f_20890_ = true;
    }
}
