/*
 * IntruderEntity is a Monster whose behaviour runs in m_8119_ only where f_46443_ is false, and it
 * is driven by the synced AGITATED flag. While the Player from m_45930_(this, 50.0D) is alive,
 * gazeTimer rises when GazeHelper reports that player looking at it and falls otherwise. Passing
 * 25 sets AGITATED and plays a voice sound. Once agitated, the entity jumps 3.2 blocks toward the
 * player every eighth call, and when it is within 2.8 it runs triggerJumpscare, which ends by
 * calling m_146870_. Before agitation it only paths toward a player who is farther than 20 away.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.GazeHelper;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * THE INTRUDER ANOMALY: Teleports closer when watched. Forces Jumpscare on contact.
 */
public class IntruderEntity extends Monster {
    /**
     * AGITATED lives in the synced data f_19804_, so isAgitated reads the same flag on both sides.
     * It starts false, and this class never sets it back to false.
     */
    private static final EntityDataAccessor<Boolean> AGITATED = SynchedEntityData.m_135353_(IntruderEntity.class, EntityDataSerializers.f_135035_);

    /**
     * gazeTimer goes up by one on each staring call and down by one on each other call, and never
     * drops below 0, so agitation needs 26 more staring calls than non-staring ones.
     */
    private int gazeTimer = 0; // Logic counter
    /**
     * Advances only while agitated and resets to 0 after each dash.
     */
    private int burstCooldown = 0; // 8-tick delay between dashes

    public IntruderEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives AGITATED its starting value of false in f_19804_.
        this.f_19804_.m_135372_(AGITATED, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 60.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // No target or attack goals are registered, so any approach toward players comes from the
        // code in m_8119_.
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 50.0F));
    }

    public boolean isAgitated() { return this.f_19804_.m_135370_(AGITATED); }
    public void setAgitated(boolean value) { this.f_19804_.m_135381_(AGITATED, value); }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Gaze, dash and jumpscare logic therefore run only where f_46443_ is false; the other
        // side sees the result only through AGITATED and the entity's position.
        if (this.m_9236_().f_46443_) return;

        Player target = this.m_9236_().m_45930_(this, 50.0D);

        // A null target, or one for which m_6084_ is false, leaves both counters unchanged for
        // this call.
        if (target != null && target.m_6084_()) {
            double dist = this.m_20270_(target);
            // 45.0 and 0.92 are passed unchanged to GazeHelper.isPlayerLookingAt, and their
            // meaning is set in that helper.
            boolean isStaring = GazeHelper.isPlayerLookingAt(target, this, 45.0, 0.92);

            // --- GAZE LOGIC ---
            if (isStaring) {
                this.gazeTimer++;
                // The isAgitated check makes the voice sound play only on the call that first sets
                // the flag.
                if (this.gazeTimer > 25 && !this.isAgitated()) {
                    this.setAgitated(true);
                    this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.VOICE_INTRUDER_SEE.get(), SoundSource.HOSTILE, 2.5f, 0.9f);
                }
            } else {
                if (this.gazeTimer > 0) this.gazeTimer--;
            }

            // --- REPEATING TELEPORT DASH LOGIC ---
            if (this.isAgitated()) {
                // The >= 8 test followed by the reset to 0 gives one dash every 8th call while
                // agitated, the first on the 8th call after agitation.
                this.burstCooldown++;

                // Dash toward the player every 8 ticks (0.4 seconds)
                if (this.burstCooldown >= 8) {
                    this.burstCooldown = 0;

                    // Calculate direction toward player
                    Vec3 dir = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();

                    // Teleport "burst" distance
                    Vec3 nextPos = this.m_20182_().m_82549_(dir.m_82490_(3.2));
                    this.m_6021_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_);

                    // The sound and particles use the position after the jump.
                    this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.INTRUDER_RUSH.get(), SoundSource.HOSTILE, 1.2f, 1.1f);
                    if (this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 10, 0.2, 0.4, 0.2, 0.02);
                    }
                }

                // Trigger jumpscare at melee contact
                if (dist < 2.8) {
                    this.triggerJumpscare(target);
                }
            } else {
                // Passive approach while far away
                if (dist > 20) {
                    // Beyond 20 it calls m_5624_ with speed 0.9; at 20 or less it calls m_26573_
                    // instead, so until agitation its approach depends on distance alone.
                    this.m_21573_().m_5624_(target, 0.9);
                } else {
                    this.m_21573_().m_26573_();
                }
            }
        }
    }

    /**
     * The packets, effects and chat line need a ServerPlayer, and the sounds and particles need a
     * ServerLevel. m_146870_ runs last in every case.
     */
    private void triggerJumpscare(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Camera shake + screen glitch
            DeletedNetwork.sendToPlayer(serverPlayer, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
            DeletedNetwork.sendToPlayer(serverPlayer, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));

            // 100 ticks give the noted 5 s. Slowness lasts 80 ticks (4 s) at amplifier 2, which is
            // level III.
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0)); // 5s Darkness
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));   // 4s Slowness

            serverPlayer.m_213846_(Component.m_237113_("§4[ANOMALY] IT WHISPERED IN YOUR EAR: 'I SEE YOU.'"));
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Both sounds play at this entity's block position; the second uses a lower pitch of
            // 0.5.
            serverLevel.m_5594_(null, this.m_20183_(), ModSounds.VOICE_INTRUDER_SEE.get(), SoundSource.HOSTILE, 2.5f, 0.9f);
            serverLevel.m_5594_(null, this.m_20183_(), ModSounds.STARER_SCREAM.get(), SoundSource.HOSTILE, 1.5f, 0.5f);

            serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(), 35, 0.5, 1.0, 0.5, 0.05);
        }

        this.m_146870_();
    }
}
