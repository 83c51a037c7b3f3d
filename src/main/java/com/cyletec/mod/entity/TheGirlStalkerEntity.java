/*
 * Drives a stalking monster that freezes while the nearest player looks at her and charges when
 * they look away. Each server tick finds the nearest living player within 45 blocks and checks the
 * gaze through GazeHelper. A look sets the synced FROZEN flag and stops her path and velocity.
 * Without a look, she clears the flag and paths at the player, and within 2.4 blocks she ambushes,
 * provided attackCooldown has run out. An ambush hits the player with client horror packets,
 * effects and damage, then teleports her 22 to 30 blocks away. Hits from players also teleport her
 * rather than hurt her.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.GazeHelper;
import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * The Girl (Stalker).
 * If you stare at her, she freezes, but when you turn away she rushes you.
 * If she reaches you she triggers horror events and then teleports away.
 *
 * Behaviour:
 *  - Eye contact -> freeze (standStill)
 *  - No eye contact -> sprint toward nearest player
 *  - On proximity (< 2.4 blocks) -> trigger ambush + teleport away
 */
public class TheGirlStalkerEntity extends Monster {

    /**
     * Synced so the client can read it through isFrozen; only the server tick writes it.
     */
    private static final EntityDataAccessor<Boolean> FROZEN =
            SynchedEntityData.m_135353_(TheGirlStalkerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Server-only ticks left before another ambush; it is set to 100 at the start of each ambush.
     */
    private int attackCooldown = 0;
    private static final Random RANDOM = new Random();

    public TheGirlStalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FROZEN, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 80.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 50.0);
    }

    @Override
    protected void m_8099_() {
        // No target selector is registered, so any pursuit comes from the path calls in the tick.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // custom AI managed manually in tick()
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
            // Counted down before the distance check, so an ambush can fire on the very tick the
            // counter reaches 0.
            if (attackCooldown > 0) attackCooldown--;

            Player nearest = this.m_9236_().m_45930_(this, 45.0);
            boolean watched = false;
            if (nearest != null && nearest.m_6084_()) {
                watched = GazeHelper.isPlayerLookingAt(nearest, this, 40.0, 0.9);
            }

            if (watched) {
                // Both stopping the navigation and zeroing velocity are needed: stopping only the
                // path would let momentum carry her forward while watched.
                setFrozen(true);
                this.m_21573_().m_26573_();
                this.m_20256_(Vec3.f_82478_);
            } else {
                setFrozen(false);
                if (nearest != null && nearest.m_6084_()) {
                    // Re-issued every unwatched tick, so she keeps following a moving player; the
                    // modifier of 1.35 applies to her base speed of 0.35.
                    this.m_21573_().m_5624_(nearest, 1.35);
                    double dist = this.m_20270_(nearest);
                    // Example: at 2.3 blocks with the cooldown at 0 she ambushes; at 2.3 blocks
                    // with the cooldown at 40 she just keeps pathing.
                    if (dist < 2.4 && attackCooldown <= 0) {
                        triggerAmbush(nearest);
                    }
                }
            }
        }
    }

    private void triggerAmbush(Player player) {
        // Set before the ServerPlayer check, so the cooldown applies even when no packets, effects
        // or damage are sent.
        attackCooldown = 100;

        if (player instanceof ServerPlayer sp) {
            // Trigger client-side horror events
            DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
            DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
            // Two effects, for 80 and 120 ticks, both at amplifier 0.
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
            sp.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0));
            // Six points of damage, attributed to this mob as the attacker.
            sp.m_6469_(player.m_269291_().m_269333_(this), 6.0f);
        }

        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_5594_(null, this.m_20183_(), ModSounds.VOICE_CHILD_COUNT.get(),
                    SoundSource.HOSTILE, 2.5f, 0.8f);
            sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    30, 0.5, 0.8, 0.5, 0.05);

            // Teleport far away from the player
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // The radius runs from 22 to under 30. Example: angle 0 and distance 25 place her at
            // player x + 25, same z.
            double dist = 22 + RANDOM.nextDouble() * 8;
            double nx = player.m_20185_() + Math.cos(angle) * dist;
            double nz = player.m_20189_() + Math.sin(angle) * dist;
            // The (int) casts truncate toward zero, so for negative coordinates the sampled column
            // is one block toward the origin (e.g. -3.7 reads column -3). The +1 puts her just
            // above the surface.
            int ny = sl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) nx, (int) nz) + 1;
            this.m_6021_(nx, ny, nz);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // These two damage types are refused outright, with no teleport.
        if (source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        // If attacked by a player, she teleports to a random spot around them instead of taking damage
        if (!this.m_9236_().f_46443_ && source.m_7639_() instanceof Player p) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double dist = 18;
            double nx = p.m_20185_() + Math.cos(angle) * dist;
            double nz = p.m_20189_() + Math.sin(angle) * dist;
            int ny = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) nx, (int) nz) + 1;
            this.m_6021_(nx, ny, nz);
            this.m_5496_(ModSounds.WATCHER_VANISH.get(), 1.0f, 1.0f);
            // Returns true without calling the superclass, so her health is left untouched.
            return true;
        }
        // Every other source is handled normally and can hurt or kill her.
        return super.m_6469_(source, amount);
    }
}
