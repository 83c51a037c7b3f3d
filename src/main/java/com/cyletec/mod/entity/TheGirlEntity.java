package com.cyletec.mod.entity;

import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * "The Girl": stands still and never attacks.
 * She vanishes when a player comes close, when she is hit, or once her
 * lifetime runs out.
 */
public class TheGirlEntity extends Monster {

    private int lifeTicks = 0;
    /**
     * Reads RANDOM, declared on the next line; that works only because instance initialisers run
     * after static ones. Range is 1400 to 2399 ticks, about 70 to 120 seconds.
     */
    private final int maxLife = 20 * 70 + RANDOM.nextInt(1000); // up to ~2 minutes
    private static final Random RANDOM = new Random();

    public TheGirlEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_20242_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.0) // stands still
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // no attack goals: she never attacks
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Velocity and navigation are cleared every tick so knockback or pushes never move her.
        this.m_20256_(Vec3.f_82478_);
        this.m_21573_().m_26573_();

        if (!this.m_9236_().f_46443_) {
            lifeTicks++;

            Player nearest = this.m_9236_().m_45930_(this, 4.0);
            if (nearest != null) {
                // Close range -> she vanishes (the "proximity break").
                vanish();
                // Returning stops the lifetime check below from calling vanish a second time in
                // the same tick.
                return;
            }
            if (lifeTicks >= maxLife) {
                vanish();
            }
        }
    }

    private void vanish() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    25, 0.4, 0.6, 0.4, 0.04);
            sl.m_5594_(null, this.m_20183_(), ModSounds.WATCHER_VANISH.get(),
                    SoundSource.HOSTILE, 1.4f, 0.8f);
        }
        this.m_146870_();
    }

    // She never takes damage
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // These damage types are ignored without making her vanish
        if (source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268671_)
                || source.m_276093_(DamageTypes.f_268722_)) {
            // These damage types are ignored without vanishing; every other hit vanishes her, and
            // this method always returns false, so she never takes damage.
            return false;
        }
        // Any other hit makes her vanish immediately
        if (!this.m_9236_().f_46443_) {
            vanish();
        }
        return false;
    }

    @Override
    public boolean m_6094_() {
        // Always false.
        return false;
    }
}
