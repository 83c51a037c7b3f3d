/*
 * MeadowGatekeeperEntity is a Monster with a boss bar, melee and look goals, and a goal that
 * targets players. m_6457_ and m_6452_ pass players to bossEvent, and every m_8119_ call sets the
 * bar's progress. Where f_46443_ is false, the shared attackTicks counter drives a shockwave every
 * 100 calls and a pull every 80 calls against the current target, and a position check returns the
 * entity to y 65 when it drops below y 40. It refuses two damage types, and m_6667_ plays a sound,
 * spawns particles and drops three item stacks.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * THE GATEKEEPER: Pillar of the Meadow.
 */
public class MeadowGatekeeperEntity extends Monster {

    // Boss health bar shown to players tracking this entity
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237113_("§2§l[THE GATEKEEPER - MEADOW SENTINEL]"),
            BossEvent.BossBarColor.GREEN,
            BossEvent.BossBarOverlay.NOTCHED_6)
            .m_7003_(false);

    /**
     * Counts every call where f_46443_ is false, even with no target, so the shockwave and pull
     * fire on fixed multiples (100, 200… and 80, 160…) rather than relative to when a target
     * appears; at 400 both fire on the same call.
     */
    private int attackTicks = 0;

    public MeadowGatekeeperEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Six attribute base values are chained onto the Monster defaults.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22281_, 9.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22277_, 45.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Movement goals are added to f_21345_, and the player target goal (flag true) to
        // f_21346_.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_6457_(ServerPlayer pPlayer) {
        // Both player hooks run the parent logic first and then update bossEvent with the same
        // player, adding it here and removing it in m_6452_.
        super.m_6457_(pPlayer);
        this.bossEvent.m_6543_(pPlayer);
    }

    @Override
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.m_6539_(pPlayer);
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        boolean hit = super.m_7327_(pEntity);
        if (hit && pEntity instanceof LivingEntity living) {
            // 100 ticks is 5 s at 20 per second, and amplifier 1 is level II; the effect is
            // applied only when the parent hit returned true.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
        }
        return hit;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs on both sides before the side check. Progress is the ratio m_21223_() / m_21233_(),
        // e.g. 45 over 100 gives 0.45.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (!this.m_9236_().f_46443_) {
            this.attackTicks++;
            // With no target, or one for which m_6084_ is false, neither attack runs, but
            // attackTicks has already advanced.
            LivingEntity target = this.m_5448_();

            if (target != null && target.m_6084_()) {
                double dist = this.m_20270_(target);

                // --- SHOCKWAVE LOGIC ---
                if (this.attackTicks % 100 == 0) {
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11668_, SoundSource.HOSTILE, 1.6f, 0.6f);

                    if (this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 40, 2.0D, 0.2D, 2.0D, 0.05);
                    }

                    if (target instanceof ServerPlayer sp) {
                        DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
                    }

                    if (dist < 8.0) {
                        target.m_6469_(this.m_269291_().m_269333_(this), 5.0f);
                        // Adds 0.5 to the target's current vertical motion and keeps its
                        // horizontal motion.
                        target.m_20256_(target.m_20184_().m_82520_(0, 0.5, 0));
                    }
                }

                // --- ANOMALY PULL ---
                if (this.attackTicks % 80 == 0 && dist > 14.0 && dist < 35.0) {
                    Vec3 pull = this.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(0.85);
                    target.m_20334_(pull.f_82479_, 0.2, pull.f_82481_);
                    target.f_19864_ = true;
                    // The glitch sound plays at the target's position, not the boss's.
                    this.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.HOSTILE, 1.0f, 1.5f);
                }
            }

            // --- BOUNDARY PIN ---
            // Below y=40 the boss is put back at y=65 on a column where x mod 6 == 1
            if (this.m_20186_() < 40.0D) {
                // The cast truncates toward zero and floorMod keeps modX in 0..5, so x shifts by
                // +1 to -4. For 10.2: 10 mod 6 = 4, giving column 7 and position 7.5. For -3.7: -3
                // mod 6 = 3, giving -5 and -4.5.
                int x = (int) this.m_20185_();
                int modX = Math.floorMod(x, 6);
                if (modX != 1) x = x - modX + 1;
                // Only x is snapped and y is fixed at 65; z is kept as it was.
                this.m_6021_(x + 0.5, 65.0D, this.m_20189_());
                // Clearing motion stops any fall speed from carrying over after the move.
                this.m_20334_(0, 0, 0);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Immune to these two damage types
        if (pSource.m_276093_(DamageTypes.f_268612_) || pSource.m_276093_(DamageTypes.f_268671_)) {
            return false; // Deflected
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void m_6667_(DamageSource pCause) {
        // The drops follow the parent call and need both f_46443_ to be false and the level to be
        // a ServerLevel.
        super.m_6667_(pCause);
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl) {
            sl.m_5594_(null, this.m_20183_(), SoundEvents.f_12556_, SoundSource.HOSTILE, 1.8f, 0.7f);

            sl.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 3, 0.5, 0.5, 0.5, 0);

            // Three separate ItemEntity objects appear at the same point 0.5 above the entity: one
            // MEMORY_FRAGMENT_2, four CALMING_PILLS, and two of Items.f_42436_.
            sl.m_7967_(new ItemEntity(sl, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), new ItemStack(ModItems.MEMORY_FRAGMENT_2.get())));
            sl.m_7967_(new ItemEntity(sl, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), new ItemStack(ModItems.CALMING_PILLS.get(), 4)));
            sl.m_7967_(new ItemEntity(sl, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), new ItemStack(Items.f_42436_, 2)));
        }
    }
}
