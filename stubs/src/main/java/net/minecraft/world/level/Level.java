// Stand-in for Minecraft's net.minecraft.world.level.Level, written from this mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

// Blocks per chunk (made on first use), the entities in this level, and its clock.
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    private final boolean skyLight;
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height, boolean skyLight) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.minY = minY;
        this.height = height;
        this.skyLight = skyLight;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RandomSource m_213780_() {
        return random;
    }

    // Lowest y that can hold a block.
    public int m_141937_() {
        return minY;
    }

    // One above the highest y that can hold a block.
    public int m_151558_() {
        return minY + height;
    }

    // --- blocks ---

    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        ChunkAccess chunk = chunks.get(pos);
        if (chunk == null) {
            chunk = makeChunk(pos);
            chunks.put(pos, chunk);
        }
        return chunk;
    }

    // A new chunk the first time one is asked for; empty here, a server level may generate it.
    protected ChunkAccess makeChunk(ChunkPos pos) {
        return new ChunkAccess(pos, minY, height);
    }

    private ChunkAccess chunkAt(BlockPos pos) {
        return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= minY + height) {
            return Blocks.f_50016_.m_49966_();
        }
        return chunkAt(pos).m_8055_(pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return chunkAt(pos).m_7702_(pos);
    }

    // True when the block there changed.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= minY + height) {
            return false;
        }
        // Flags are ignored here; Minecraft uses them for neighbour updates and sending the change
        // to clients.
        return chunkAt(pos).m_6978_(pos, state, false) != null;
    }

    // Replaces the block with air, dropping its item first when asked; false if it was air already.
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop) {
            Block.dropResources(state, this, pos);
        }
        // Always leaves air here; Minecraft leaves the block's fluid behind and plays the break
        // effect.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).m_5885_(type, x & 15, z & 15);
    }

    // --- entities ---

    public boolean m_7967_(Entity entity) {
        if (entity.m_9236_() != this) {
            entity.setLevel(this);
        }
        // Only the same object is refused here; Minecraft refuses any entity whose UUID is already
        // in the level.
        if (entity.m_213877_() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    // The entities living here now; discarded ones and ones moved to another level are dropped.
    public List<Entity> getEntities() {
        entities.removeIf(entity -> entity.m_213877_() || entity.m_9236_() != this);
        return new ArrayList<>(entities);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    // The closest player strictly within maxDistance of the entity (any distance when negative), or null.
    @Nullable
    public Player m_45930_(Entity from, double maxDistance) {
        Player nearest = null;
        double best = maxDistance < 0.0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player player : m_6907_()) {
            double distance = player.m_20280_(from);
            if (distance < best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    // --- sounds, particles, light: no audio or pixels in the stand-in, and light computed plainly ---

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // Sky light 15 where nothing motion-blocking stands above in a dimension with sky light, else 0. Block light: the
    // strongest light-emitting block within 14 blocks (counted along the axes, as light spreads) less that distance.
    public int m_45517_(LightLayer layer, BlockPos pos) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (layer == LightLayer.SKY) {
            return skyLight && y >= m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) ? 15 : 0;
        }
        int light = 0;
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        for (int dx = -14; dx <= 14; dx++) {
            for (int dz = Math.abs(dx) - 14; dz <= 14 - Math.abs(dx); dz++) {
                ChunkAccess chunk = getChunk((x + dx) >> 4, (z + dz) >> 4);
                int reach = 14 - Math.abs(dx) - Math.abs(dz);
                for (int dy = -reach; dy <= reach; dy++) {
                    if (chunk.hasBlocks(y + dy)) {
                        BlockState state = chunk.m_8055_(at.m_122178_(x + dx, y + dy, z + dz));
                        // Opaque blocks in between neither dim nor stop block light here, as they
                        // do in Minecraft.
                        light = Math.max(light, state.getBlock().getLightEmission(state) - Math.abs(dx) - Math.abs(dy) - Math.abs(dz));
                    }
                }
            }
        }
        return light;
    }

    public int m_46803_(BlockPos pos) {
        return Math.max(m_45517_(LightLayer.SKY, pos), m_45517_(LightLayer.BLOCK, pos));
    }

    // --- time ---

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void m_8615_(long dayTime) {
        this.dayTime = dayTime;
    }
}
