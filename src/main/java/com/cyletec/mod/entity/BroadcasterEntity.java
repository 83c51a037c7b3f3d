/*
 * Defines a mob with no attack goal that reacts to being looked at. On the server, each m_8119_
 * call finds the nearest player within 40.0 and asks GazeHelper whether that player is looking at
 * it. If so, handleBeingWatched freezes it, sets the synced BROADCASTING flag, counts lookedTicks,
 * and raises that player's paranoia through DeletedDirector until it vanishes. If not, the flag
 * and the counter are cleared, and it may walk toward the player or hiss static. m_6469_ reads the
 * same flag, so a hit while watched makes it vanish instead of taking damage.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.util.DeletedDirector;
import com.cyletec.mod.util.GazeHelper;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Broadcaster is a screen-faced anomaly that "transmits" static.
 * If a player looks at it and gets too close, it vanishes — leaving paranoia.
 * It never directly attacks anyone; it simply wants to be watched.
 */
public class BroadcasterEntity extends Monster {

    /**
     * A synced boolean, so both sides can read it; m_8097_ gives it false as its starting value.
     */
    private static final EntityDataAccessor<Boolean> BROADCASTING =
            SynchedEntityData.m_135353_(BroadcasterEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Counts unbroken watched calls; any call without the gaze resets it to 0, so looking away
     * restarts every period and the 200 limit.
     */
    private int lookedTicks = 0;

    public BroadcasterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(BROADCASTING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.18)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 40f));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8));
    }

    public boolean isBroadcasting() {
        return f_19804_.m_135370_(BROADCASTING);
    }

    public void setBroadcasting(boolean broadcasting) {
        f_19804_.m_135381_(BROADCASTING, broadcasting);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // super still runs on the client; everything after it is server-only.
        if (m_9236_().f_46443_ || !(m_9236_() instanceof ServerLevel sl)) return;

        Player nearestPlayer = m_9236_().m_45930_(this, 40.0);
        // GazeHelper is only asked once a live player has been found within 40.0, and it is given
        // the same 40.0 range and 0.88.
        boolean isLookedAt = nearestPlayer != null && nearestPlayer.m_6084_()
                && GazeHelper.isPlayerLookingAt(nearestPlayer, this, 40.0, 0.88);

        if (isLookedAt) {
            handleBeingWatched(sl, nearestPlayer);
        } else {
            setBroadcasting(false);
            lookedTicks = 0;
            // Idle movement: slowly drift toward player if far
            if (nearestPlayer != null && m_20270_(nearestPlayer) > 14) {
                m_21573_().m_5624_(nearestPlayer, 0.9);
            }
            // Occasionally emit static sounds when the player is nearby
            if (nearestPlayer != null && m_20270_(nearestPlayer) < 20 && f_19796_.m_188503_(300) == 0) {
                sl.m_5594_(null, m_20183_(), ModSounds.TV_STATIC.get(),
                        SoundSource.HOSTILE, 0.6f, 0.9f);
            }
        }
    }

    private void handleBeingWatched(ServerLevel sl, Player observer) {
        setBroadcasting(true);
        lookedTicks++;
        // Navigation is stopped and velocity zeroed on every watched call, so it stays in place
        // the whole time it is observed.
        m_21573_().m_26573_();
        m_20256_(Vec3.f_82478_);

        // Emit static particles
        if (lookedTicks % 10 == 0) {
            sl.m_8767_(ParticleTypes.f_175830_, m_20185_(), m_20186_() + 1.8, m_20189_(), 6, 0.3, 0.9, 0.3, 0.02);
        }

        // Inflict paranoia
        if (lookedTicks % 20 == 0 && observer instanceof ServerPlayer sp) {
            // A read, then a write, keyed by m_20148_; observers that are not ServerPlayer add
            // nothing.
            DeletedDirector.setParanoia(sp.m_20148_(),
                    DeletedDirector.getParanoia(sp.m_20148_()) + 1);
        }

        // Play a glitch sound periodically while watched
        if (lookedTicks % 80 == 0) {
            sl.m_5594_(null, m_20183_(), ModSounds.GLITCH_STATIC.get(),
                    SoundSource.HOSTILE, 0.9f, 0.85f + f_19796_.m_188501_() * 0.3f);
        }

        // Get too close while being watched → VANISH and massive paranoia spike
        if (m_20270_(observer) < 6.0) {
            vanish(8);
        } else if (lookedTicks > 200) {
            // Watched too long — leave voluntarily
            vanish(5);
        }
    }

    /**
     * The spike goes to whichever ServerPlayer is nearest within 40.0 at that moment, which after
     * a hit need not be the attacker. m_146870_ runs even when the level is not a ServerLevel, in
     * which case there are no effects and no paranoia.
     */
    private void vanish(int paranoiaSpike) {
        if (m_9236_() instanceof ServerLevel sl) {
            if (paranoiaSpike > 0) {
                Player nearest = m_9236_().m_45930_(this, 40.0);
                if (nearest instanceof ServerPlayer sp) {
                    DeletedDirector.setParanoia(sp.m_20148_(),
                            DeletedDirector.getParanoia(sp.m_20148_()) + paranoiaSpike);
                }
            }
            sl.m_8767_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 1.6, m_20189_(), 30, 0.4, 1.0, 0.4, 0.05);
            sl.m_8767_(ParticleTypes.f_175830_, m_20185_(), m_20186_() + 1.6, m_20189_(), 15, 0.4, 1.0, 0.4, 0.05);
            sl.m_5594_(null, m_20183_(), ModSounds.WATCHER_VANISH.get(),
                    SoundSource.HOSTILE, 1.2f, 0.7f);
        }
        m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While being watched it cannot be hurt and vanishes instead
        if (isBroadcasting()) {
            // The flag is only cleared on a later unwatched m_8119_ call, so any hit while it is
            // set costs 4 paranoia and ends the entity.
            vanish(4);
            return false;
        }
        return super.m_6469_(source, amount);
    }
}
