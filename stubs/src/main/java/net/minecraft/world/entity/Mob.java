// Stand-in for Minecraft's net.minecraft.world.entity.Mob, written from this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Goal-driven mobs with target and goal selectors, a navigation and an attack target.
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    @Nullable private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /**
     * Omits attack knockback, unlike Minecraft's mob defaults.
     */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() { return f_21344_; }

    // Host: on the server a living mob runs its target goals, its other goals, then a navigation step; now and then, at
    // least 80 ticks apart, it plays its ambient sound.
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            f_21346_.tick();
            f_21345_.tick();
            f_21344_.tick();
            if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
                ambientSoundTime = -80;
                SoundEvent ambient = m_7515_();
                if (ambient != null) m_5496_(ambient, 1.0F, 1.0F);
            }
        }
    }

    @Nullable
    public LivingEntity m_5448_() { return target; }

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /**
     * Deals plain attack damage with no enchantment bonus or knockback, unlike Minecraft.
     */
    public boolean m_7327_(Entity target) {
        AttributeInstance attack = m_21051_(Attributes.f_22281_);
        float damage = attack == null ? 0.0F : (float) attack.m_22135_();
        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }

    @Nullable
    protected SoundEvent m_7515_() { return null; }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
