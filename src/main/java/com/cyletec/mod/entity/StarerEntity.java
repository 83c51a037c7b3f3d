/*
 * Runs a monster that becomes enraged while the nearest player looks at it and calms down after a
 * spell without eye contact. On the server, each call finds the nearest living player within 35
 * blocks and asks GazeHelper whether that player is looking at it. A look sets the synced ENRAGED
 * flag, raises movement speed, may play a scream, refreshes calmDownTimer and paths straight at
 * the player. Unwatched calls count calmDownTimer down until the rage ends. The client side reads
 * the same synced flag to spawn particles, and loading from a save always resets it to calm.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.util.GazeHelper;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Starer:
 *  - Becomes enraged and gets faster when you look at it.
 *  - Calms down again some time after eye contact ends.
 */
public class StarerEntity extends Monster {

    /**
     * Synced boolean, so the client branch of the per-tick method can see the rage state that only
     * the server changes.
     */
    private static final EntityDataAccessor<Boolean> ENRAGED =
            SynchedEntityData.m_135353_(StarerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Counts unwatched server ticks left before the rage ends; it is only read while enraged.
     */
    private int calmDownTimer = 0;
    /**
     * Ticks left before another scream may play; it limits the sound, not entering rage.
     */
    private int screamCooldown = 0;

    public StarerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ENRAGED, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3, false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isEnraged() {
        return this.f_19804_.m_135370_(ENRAGED);
    }

    /**
     * Keeps the flag and speed in step: 0.65 while enraged, otherwise 0.22, which matches the base
     * value in createAttributes.
     */
    public void setEnraged(boolean enraged) {
        this.f_19804_.m_135381_(ENRAGED, enraged);
        // Speed up when enraged
        this.m_21051_(Attributes.f_22279_)
                .m_22100_(enraged ? 0.65 : 0.22);
    }

    /**
     * The rage flag is not saved but the speed it set is, so a Starer loaded after saving while
     * enraged comes back calm at the calm speed.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setEnraged(false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counted down on both sides, but it is only read and set in the server branch.
        if (screamCooldown > 0) screamCooldown--;

        if (!this.m_9236_().f_46443_) {
            Player nearest = this.m_9236_().m_45930_(this, 35.0);
            boolean watched = false;

            if (nearest != null && nearest.m_6084_()) {
                // Any look at it engages it
                watched = GazeHelper.isPlayerLookingAt(nearest, this, 32.0, 0.9);
            }

            if (watched) {
                if (!isEnraged()) {
                    setEnraged(true);
                    // Example: a scream sets the cooldown to 160; if rage ends and a new look
                    // starts it 100 ticks later, the Starer enrages silently, and the next scream
                    // can come 60 ticks after that.
                    if (screamCooldown <= 0) {
                        this.m_9236_().m_5594_(null, this.m_20183_(),
                                ModSounds.STARER_SCREAM.get(), SoundSource.HOSTILE, 1.8f, 1.0f);
                        screamCooldown = 160;
                    }
                }
                calmDownTimer = 140; // ~7 seconds without eye contact before calming
                // Each watched tick retargets and re-paths at 1.4, which overrides the 1.3 pace of
                // the melee goal.
                if (nearest != null) {
                    this.m_6710_(nearest);
                    // rush directly when enraged
                    this.m_21573_().m_5624_(nearest, 1.4);
                }
            } else if (isEnraged()) {
                // A single look during the countdown resets it to 140. If rage was set from
                // outside while the timer was 0, the first unwatched tick drops it to -1 and calms
                // at once.
                calmDownTimer--;
                if (calmDownTimer <= 0) {
                    setEnraged(false);
                }
            }
        } else {
            // Client-side: particles while enraged
            if (this.isEnraged() && this.f_19796_.m_188501_() < 0.3f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123798_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.6,
                        this.m_20186_() + 1.0 + (this.f_19796_.m_188500_() - 0.5) * 0.6,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.6,
                        0.0, 0.05, 0.0);
            }
        }
    }
}
