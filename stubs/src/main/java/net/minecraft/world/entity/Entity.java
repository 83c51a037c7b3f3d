// Stand-in for Minecraft's net.minecraft.world.entity.Entity, written from this mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed;
    public boolean f_19864_;
    public float f_19789_;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    // Host hook: moves the entity into another level (dimension change).
    public void setLevel(Level level) { this.level = level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public Component m_7755_() { return type.m_20676_(); }

    /**
     * One instance is shared by every entity here; Minecraft hands out the level's damage sources.
     */
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }

    public void m_8119_() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        // More than 64 blocks below the level's bottom the void hurts, 4 a tick.
        if (!level.f_46443_ && y < level.m_141937_() - 64) {
            m_6469_(new DamageSource(DamageTypes.f_268724_), 4.0F);
        }
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public double m_20227_(double scale) { return y + m_20206_() * scale; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public float m_20205_() { return type.m_20678_(); }

    public float m_20206_() { return type.m_20679_(); }

    public float m_20192_() { return m_20206_() * 0.85F; }

    public AABB m_20191_() {
        double hw = m_20205_() / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + m_20206_(), z + hw);
    }

    public double m_20188_() { return y + m_20192_(); }

    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }

    public Vec3 m_20299_(float partialTick) {
        double px = f_19854_ + (x - f_19854_) * partialTick;
        double py = f_19855_ + (y - f_19855_) * partialTick;
        double pz = f_19856_ + (z - f_19856_) * partialTick;
        return new Vec3(px, py + m_20192_(), pz);
    }

    // Yaw 0 faces +Z and grows toward -X; pitch is negative looking up.
    public Vec3 m_20252_(float partialTick) {
        float pitch = f_19860_ + (xRot - f_19860_) * partialTick;
        float yaw = f_19859_ + (yRot - f_19859_) * partialTick;
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(yaw);
        return new Vec3(-Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public Vec3 m_20154_() { return m_20252_(1.0F); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Direction m_6350_() {
        int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public void m_20343_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Also resets the previous position, so interpolation sees no move; Minecraft's setPos leaves
     * it alone.
     */
    public void m_6027_(double x, double y, double z) {
        m_20343_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Any fluid in the feet block counts here, lava too; Minecraft checks for water through a flag
     * its tick updates.
     */
    public boolean m_20069_() {
        return !level.m_8055_(m_20183_()).m_60819_().m_76178_();
    }

    public boolean m_5842_() {
        Vec3 eye = m_146892_();
        BlockPos eyePos = new BlockPos.MutableBlockPos(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        return !level.m_8055_(eyePos).m_60819_().m_76178_();
    }

    /**
     * Ignores the flag, unlike Minecraft, which stores it so gravity stops applying.
     */
    public void m_20242_(boolean noGravity) { }

    public boolean m_6094_() { return false; }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    public void m_146870_() { removed = true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    protected SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_213846_(Component message) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }
}
