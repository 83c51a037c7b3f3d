package com.cyletec.mod.entity;

import com.cyletec.mod.util.GazeHelper;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Watcher:
 * When the player looks at it it FREEZES (frozen = true) and stops moving.
 * When the player looks away it approaches the player while far away.
 * It VANISHES when looked at from close range, when watched for too long,
 * or when struck while frozen.
 */
public class WatcherEntity extends Monster {

    private static final EntityDataAccessor<Boolean> FROZEN =
            SynchedEntityData.m_135353_(WatcherEntity.class, EntityDataSerializers.f_135035_);

    private int lookTicks = 0;

    public WatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FROZEN, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 40.0f));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isFrozen() {
        return this.f_19804_.m_135370_(FROZEN);
    }

    public void setFrozen(boolean frozen) {
        this.f_19804_.m_135381_(FROZEN, frozen);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Find nearest player within 40 blocks
            Player nearestPlayer = this.m_9236_().m_45930_(this, 40.0);
            boolean watched = false;
            if (nearestPlayer != null && nearestPlayer.m_6084_()) {
                // Gaze reaches 36 blocks while the player search reaches 40, so between 36 and 40
                // blocks it is never counted as watched.
                watched = GazeHelper.isPlayerLookingAt(nearestPlayer, this, 36.0, 0.9);

                // Proximity vanish: looked at from close range
                if (watched) {
                    double dist = this.m_20270_(nearestPlayer);
                    // Close-range vanish is checked before freezing, so lookTicks does not matter
                    // at this range.
                    if (dist < 5.5) {
                        vanish();
                        return;
                    }
                }
            }

            if (watched) {
                this.setFrozen(true);
                this.lookTicks++;
                // Completely still while watched
                this.m_21573_().m_26573_();
                this.m_20256_(Vec3.f_82478_);
                // Watched for too long -> it vanishes
                if (this.lookTicks > 120) { // ~6 seconds
                    vanish();
                    return;
                }
            } else {
                this.setFrozen(false);
                this.lookTicks = 0;
                // Not watched -> close in on the player while far away
                if (nearestPlayer != null) {
                    double dist = this.m_20270_(nearestPlayer);
                    // Within 10 blocks it stops being driven toward the player, but the strolling
                    // and targeting goals still run.
                    if (dist > 10.0) {
                        this.m_21573_().m_5624_(nearestPlayer, 1.2);
                    }
                }
            }
        }
    }

    /** Vanish: particles and sound, then the entity is removed. */
    private void vanish() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123777_,
                    this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(),
                    25, 0.4, 0.8, 0.4, 0.05);
            serverLevel.m_5594_(null, this.m_20183_(),
                    ModSounds.WATCHER_VANISH.get(),
                    SoundSource.HOSTILE, 1.5f, 1.0f);
        }
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // If frozen (being watched), any damage makes it vanish instead of hurting it
        if (this.isFrozen()) {
            // Frozen reflects the last server tick, so a hit on the same tick the player looks
            // away can still make it vanish.
            vanish();
            // Returning false reports that no damage was taken.
            return false;
        }
        return super.m_6469_(source, amount);
    }
}
