/*
 * Defines a fast melee mob that leaps at its target before striking. m_7327_ relies on super for
 * the hit itself, and only on success adds a sound and two timed effects to living targets.
 * m_8119_ plays a scuttle sound at random intervals while m_5448_ is non-null.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.util.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The Crawler is a fast melee enemy that leaps at players.
 * Its hits apply negative effects to the target.
 */
public class CrawlerEntity extends Monster {

    /**
     * Counts down one per m_8119_ call and is reset to 50 to 79 each time the scuttle sound plays.
     */
    private int scuttleSoundCooldown = 0;

    public CrawlerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 35.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        // Leaping at priority 2 is tried ahead of the melee goal at 3.
        f_21345_.m_25352_(2, new LeapAtTargetGoal(this, 0.4F));
        f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3, false));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The sound and effects depend on super's result; a hit on a non-living entity gets only
        // the sound.
        boolean success = super.m_7327_(target);
        if (success) {
            m_9236_().m_5594_(null, m_20183_(),
                    ModSounds.CRAWLER_ATTACK.get(), SoundSource.HOSTILE, 1.5f, 1.0f);
            if (target instanceof LivingEntity living) {
                // Durations 100 and 80 with amplifiers 0 and 1; both effects are reapplied on
                // every successful hit.
                living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1));
            }
        }
        return success;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (scuttleSoundCooldown > 0) scuttleSoundCooldown--;
        // The cooldown counts down even without a target, so a new target can hear the sound at
        // once. m_188503_(30) gives 0 to 29, hence a gap of 50 to 79 calls.
        if (m_5448_() != null && scuttleSoundCooldown <= 0) {
            m_9236_().m_5594_(null, m_20183_(),
                    ModSounds.CRAWLER_SCUTTLE.get(), SoundSource.HOSTILE, 1.0f, 1.2f);
            scuttleSoundCooldown = 50 + f_19796_.m_188503_(30);
        }
    }

    /**
     * Returns the same sound the cooldown loop plays.
     */
    @Nullable
    @Override
    protected SoundEvent m_7515_() { return ModSounds.CRAWLER_SCUTTLE.get(); }
}
