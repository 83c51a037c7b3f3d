/*
 * Defines a boss mob with a boss bar, two timed attacks, random teleports after it is hurt, and
 * fixed drops when it dies. Each call of m_8119_ updates the bar on both sides. Only on the server
 * does it then advance attackTicks, which paces a roar with knockback every 120 calls and a wither
 * skull every 80 calls. It also pulls the boss back to a fixed point when it falls too low.
 * m_6469_ passes damage to super and, on success, may call trySafeTeleport up to 16 times. Players
 * join and leave the bar's audience through m_6457_ and m_6452_.
 */
package com.cyletec.mod.entity;

import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The Anomaly Architect boss.
 * It teleports when hurt, hurls wither skulls, and blinds and knocks back its target.
 */
public class AnomalyArchitectEntity extends Monster {

    /**
     * Each boss has its own bar instance, and the cast applies to the result of the whole setter
     * chain, not to the constructor alone.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237113_("§5§l[THE ARCHITECT - SECTOR RESTRICTOR]"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.NOTCHED_10)
            .m_7003_(true).m_7006_(true);
    /**
     * Counts server-side calls and is never reset, so the two attack cycles line up: at 240, both
     * 240 % 120 and 240 % 80 are 0, so the roar and the skull (if dist > 5.0) fire on the same
     * call. It keeps counting with no target, so the first attack after a target appears can come
     * at any point in the cycle.
     */
    private int attackTicks = 0;

    /**
     * Shared by every instance and used only in m_6469_, for the 40% roll, the angle and the
     * distance.
     */
    private static final Random RANDOM = new Random();

    public AnomalyArchitectEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from Monster.m_33035_() and overrides six attributes, returning the builder itself.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 150.0)
                .m_22268_(Attributes.f_22279_, 0.24)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        // Priority 1 for FloatGoal puts it ahead of melee at 2, and looking at players at 6 yields
        // to both. Targets come from the second selector, which looks only for Player.
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 50.0f));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        // super runs before the player is added to bossEvent, and the wake sound is played at the
        // joining player's position, not the boss's.
        super.m_6457_(player);
        bossEvent.m_6543_(player);
        player.m_284548_().m_5594_(null, player.m_20183_(),
                ModSounds.VOICE_ARCHITECT_WAKE.get(), SoundSource.HOSTILE, 2.5f, 0.9f);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs before the side check, so the bar is refreshed on both sides; for example 75 over
        // 150 sends 0.5.
        bossEvent.m_142711_(m_21223_() / m_21233_());

        // attackTicks and both attacks only advance where f_46443_ is false, so client copies
        // never count.
        if (!m_9236_().f_46443_) {
            attackTicks++;
            LivingEntity target = m_5448_();

            // Both attacks need a live target, but the height check further down runs even with
            // none.
            if (target != null && target.m_6084_()) {
                double dist = m_20270_(target);

                // Special attack: roar, blind and knock back the target
                if (attackTicks % 120 == 0) {
                    m_9236_().m_5594_(null, m_20183_(),
                            ModSounds.ARCHITECT_ROAR.get(), SoundSource.HOSTILE, 2.0f, 0.7f);

                    // The two packets reach only player targets; other living targets still get
                    // the effect and the knockback.
                    if (target instanceof ServerPlayer sp) {
                        DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
                        DeletedNetwork.sendToPlayer(sp, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
                    }

                    target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
                    // Direction from the boss to the target scaled to length 1.5; only its
                    // horizontal parts are used and the vertical push is fixed at 0.4. Marked
                    // hurt so the new velocity is sent to a player's client.
                    Vec3 knock = target.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(1.5);
                    // Example: boss at the origin, target at (3, 0, 4): the unit direction (0.6,
                    // 0, 0.8) times 1.5 gives (0.9, 0, 1.2), so the velocity becomes (0.9, 0.4,
                    // 1.2).
                    target.m_20334_(knock.f_82479_, 0.4, knock.f_82481_);
                    target.f_19864_ = true;
                }

                // Wither Skull attack
                if (attackTicks % 80 == 0 && dist > 5.0) {
                    // The aim uses m_20227_(0.5) on both bodies and is measured from the boss
                    // itself, not from the spawn point 3 higher that is set below.
                    double dx = target.m_20185_() - m_20185_();
                    double dy = target.m_20227_(0.5) - m_20227_(0.5);
                    double dz = target.m_20189_() - m_20189_();
                    WitherSkull skull = new WitherSkull(m_9236_(), this, dx, dy, dz);
                    skull.m_20343_(m_20185_(), m_20186_() + 3, m_20189_());
                    m_9236_().m_7967_(skull);
                    m_9236_().m_5594_(null, m_20183_(),
                            ModSounds.GLITCH_STATIC.get(), SoundSource.HOSTILE, 1.0f, 1.2f);
                }
            }

            // Fell below the arena: teleport back up to a fixed point
            // Any height under 40 sends the boss to one fixed spot at 7.5, 87, 7.5 in whatever
            // level it is in, and velocity is cleared so it does not keep falling.
            if (this.m_20186_() < 40) {
                this.m_6021_(7.5, 87, 7.5);
                m_20256_(Vec3.f_82478_);
            }
        }
    }

    /**
     * Walks mpos down one block at a time while y is above 50 and m_46859_ holds, so the search
     * stops at y 50 at the lowest. The block it stops on must fail m_60795_ and pass m_280555_,
     * and the five blocks from the one above it upward must all pass m_46859_; otherwise it
     * returns false and nothing moves. Example: starting at y 70 over a floor at 63, it stops at
     * 63, checks 64 to 68, and places the boss at y 64 centred in the column.
     */
    private boolean trySafeTeleport(double x, double y, double z) {
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos(x, y, z);
        // Drop down until floor
        while (mpos.m_123342_() > 50 && m_9236_().m_46859_(mpos)) {
            mpos.m_122173_(Direction.DOWN);
        }
        BlockState floor = m_9236_().m_8055_(mpos);
        if (floor.m_60795_() || !floor.m_280555_()) return false;
        // Check 5-block clearance
        BlockPos feetPos = mpos.m_7494_();
        for (int dy = 0; dy < 5; dy++) {
            BlockPos check = feetPos.m_6630_(dy);
            if (!m_9236_().m_46859_(check)) return false;
        }
        // Adding 0.5 centres x and z in the block; y stays at the block's lower face.
        double destX = feetPos.m_123341_() + 0.5;
        double destY = feetPos.m_123342_();
        double destZ = feetPos.m_123343_() + 0.5;
        this.m_6021_(destX, destY, destZ);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // These three damage types are refused before super, so they neither hurt nor start the
        // teleport roll.
        if (source.m_276093_(DamageTypes.f_268612_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268722_)) return false;

        boolean success = super.m_6469_(source, amount);

        // Teleporting needs the damage to have landed and runs on the server only.
        if (success && !m_9236_().f_46443_) {
            // Random teleport
            if (RANDOM.nextFloat() < 0.4f) {
                for (int attempt = 0; attempt < 16; ++attempt) {
                    double angle = RANDOM.nextDouble() * Math.PI * 2;
                    // The angle is uniform over a full circle and the radius runs from 5 up to
                    // just under 13; the search starts one block above the current y.
                    double dist = 5 + RANDOM.nextDouble() * 8;
                    double nx = m_20185_() + Math.cos(angle) * dist;
                    double nz = m_20189_() + Math.sin(angle) * dist;
                    double ny = m_20186_() + 1;
                    if (trySafeTeleport(nx, ny, nz)) {
                        // Teleport VFX
                        m_9236_().m_5594_(null, m_20183_(),
                                ModSounds.ARCHITECT_WARP.get(), SoundSource.HOSTILE, 1.5f, 1.0f);
                        if (m_9236_() instanceof ServerLevel sl) {
                            sl.m_8767_(ParticleTypes.f_123745_, m_20185_(), m_20186_() + 2, m_20189_(), 30, 0.5, 1, 0.5, 0.05);
                        }
                        // Stops at the first spot that works; if all 16 fail, there is no move and
                        // no effect.
                        break;
                    }
                }
            }
        }
        return success;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // super runs first; sounds, particles and both drops then happen once, on the server.
        super.m_6667_(source);
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel sl) {
            sl.m_5594_(null, m_20183_(),
                    ModSounds.VOICE_ARCHITECT_FALL.get(), SoundSource.HOSTILE, 3f, 0.9f);
            sl.m_5594_(null, m_20183_(), ModSounds.CORE_SHATTER.get(), SoundSource.HOSTILE, 2.5f, 0.5f);
            // Five particles with zero spread and zero speed, all at one point two blocks up.
            sl.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() + 2, m_20189_(), 5, 0, 0, 0, 0);

            // Drop Core Shard and memory fragment
            ItemEntity shard = new ItemEntity(sl, m_20185_(), m_20186_() + 1, m_20189_(),
                    new ItemStack(ModItems.CORE_SHARD.get()));
            ItemEntity frag = new ItemEntity(sl, m_20185_(), m_20186_() + 1, m_20189_(),
                    new ItemStack(ModItems.MEMORY_FRAGMENT_3.get()));

            // Both items spawn at the same point, one block above the boss, in addition to
            // whatever super does.
            sl.m_7967_(shard);
            sl.m_7967_(frag);
        }
    }
}
