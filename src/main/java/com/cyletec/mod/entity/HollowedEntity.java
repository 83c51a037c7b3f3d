/*
 * HollowedEntity is a Monster with fixed attribute values, goals for swimming, melee attack and
 * wandering, and a goal that targets players. When m_7327_ succeeds against a LivingEntity, that
 * entity also receives two timed effects. Every m_8119_ call advances soundTimer, which plays
 * HOLLOWED_GROAN after a randomised threshold when f_46443_ is false. When f_46443_ is true, the
 * same call spawns a particle near the body on roughly a quarter of calls. m_7515_ returns the
 * same groan.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * HOLLOWED: A powerful zombified anomaly.
 */
public class HollowedEntity extends Monster {
    // Timer for random groans
    private int soundTimer = 0;

    public HollowedEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Chains six m_22268_ calls onto the Monster defaults from m_33035_(), so each listed
        // attribute is set to the given base value.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.21D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22277_, 50.0D);
    }

    @Override
    protected void m_8099_() {
        // Movement goals go on f_21345_ with priorities 1, 2 and 7, and the player target goal
        // goes on the separate selector f_21346_.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // The effects are added only when the parent call returned true and the hit entity is a
        // LivingEntity, and the parent's result is passed back unchanged.
        boolean result = super.m_7327_(pEntity);
        if (result && pEntity instanceof LivingEntity living) {
            // Durations are in ticks at 20 per second, so 120 gives the noted 6 s and 60 gives 3
            // s. Amplifier 1 on the second effect means level II.
            living.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0)); // 6s Darkness
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));   // 3s Slowness
        }
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        soundTimer++;
        // The threshold is 180 plus a fresh m_188503_(60) draw on every call, so it moves each
        // time; with a draw of 15 the counter must exceed 195.
        if (soundTimer > 180 + this.f_19796_.m_188503_(60)) {
            // The counter resets on both sides, but the sound is played only where f_46443_ is
            // false.
            soundTimer = 0;
            if (!this.m_9236_().f_46443_) {
                this.m_5496_(ModSounds.HOLLOWED_GROAN.get(), 1.2f, 0.7f);
            }
        }
        if (this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < 0.25f) {
            // Subtracting 0.5 centres the horizontal offset on the body: a draw of 0.9 gives +0.28
            // on x. The vertical term places the particle from 0.5 upward, e.g. 0.5 + 0.2 × 1.5 =
            // 0.8.
            this.m_9236_().m_7106_(ParticleTypes.f_123746_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.7,
                    this.m_20186_() + 0.5 + this.f_19796_.m_188500_() * 1.5,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.7,
                    0, 0.02, 0);
        }
    }

    @Nullable @Override protected SoundEvent m_7515_() { return ModSounds.HOLLOWED_GROAN.get(); }
}
