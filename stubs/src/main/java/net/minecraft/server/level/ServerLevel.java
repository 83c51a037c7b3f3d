// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel, written from this mod's calls.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    @Nullable
    private final ChunkGenerator generator;
    private final DimensionDataStorage dataStorage;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
    private BlockPos spawnPos = new BlockPos(0, 65, 0);
    private boolean raining;
    private boolean thundering;
    // Ticks the rain or thunder set by m_8606_ lasts; the sky clears when it runs out.
    private int weatherTime;
    // Chunks already decorated (and announced); decorating is set while a decoration writes through its region.
    private final Set<ChunkPos> decorated = new HashSet<>();
    private boolean decorating;
    // Random ticks reach chunks within this many chunks of a player.
    private static final int RANDOM_TICK_RADIUS = 4;

    // generator is null for the overworld's stand-in terrain; dataDir null keeps saved data in memory.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, @Nullable ChunkGenerator generator,
                       int minY, int height, boolean skyLight, @Nullable Path dataDir) {
        super(dimension, false, minY, height, skyLight);
        this.server = server;
        this.generator = generator;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * Always 0, 65, 0 here, just above the flat terrain's grass; Minecraft reads the spawn from
     * level data.
     */
    public BlockPos m_220360_() {
        return spawnPos;
    }

    // A new chunk's terrain: the level's generator fills it; with none, the overworld's flat stand-in
    // (bedrock at 0, stone, dirt, grass on top at 64).
    @Override
    protected ChunkAccess makeChunk(ChunkPos pos) {
        ChunkAccess chunk = super.makeChunk(pos);
        if (generator != null) {
            generator.m_213974_(Runnable::run, new Blender(), new RandomState(), new StructureManager(), chunk).join();
            return chunk;
        }
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 64; y++) {
                    BlockState state = y == 0 ? Blocks.f_50752_.m_49966_() : y < 61 ? Blocks.f_50069_.m_49966_()
                            : y < 64 ? Blocks.f_50493_.m_49966_() : Blocks.f_50440_.m_49966_();
                    chunk.m_6978_(at.m_122178_(x, y, z), state, false);
                }
            }
        }
        return chunk;
    }

    // The first use of a chunk outside another chunk's decoration decorates it through a WorldGenRegion,
    // then posts ChunkEvent.Load (new chunk). Neighbours a decoration writes into are only filled then,
    // and get decorated on their own first use, so generation never recurses.
    @Override
    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        ChunkAccess chunk = super.getChunk(chunkX, chunkZ);
        if (!decorating && decorated.add(chunk.m_7697_())) {
            if (generator != null) {
                decorating = true;
                try {
                    generator.m_214194_(new WorldGenRegion(this, chunk), new StructureManager(), new RandomState(), chunk);
                } finally {
                    decorating = false;
                }
            }
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this, true));
        }
        return chunk;
    }

    // The game's rate: 3 random positions per 16x16x16 section that holds blocks, in chunks near players;
    // blocks that ask for random ticks get one.
    private void randomTicks() {
        Set<ChunkPos> near = new LinkedHashSet<>();
        for (ServerPlayer player : m_6907_()) {
            ChunkPos center = new ChunkPos(player.m_20183_());
            for (int dx = -RANDOM_TICK_RADIUS; dx <= RANDOM_TICK_RADIUS; dx++) {
                for (int dz = -RANDOM_TICK_RADIUS; dz <= RANDOM_TICK_RADIUS; dz++) {
                    near.add(new ChunkPos(center.f_45578_ + dx, center.f_45579_ + dz));
                }
            }
        }
        for (ChunkPos pos : near) {
            ChunkAccess chunk = getChunk(pos.f_45578_, pos.f_45579_);
            for (int bottom = m_141937_(); bottom < m_151558_(); bottom += 16) {
                if (!chunk.hasBlocks(bottom)) {
                    continue;
                }
                for (int i = 0; i < 3; i++) {
                    BlockPos at = new BlockPos(pos.m_45604_() + m_213780_().m_188503_(16), bottom + m_213780_().m_188503_(16),
                            pos.m_45605_() + m_213780_().m_188503_(16));
                    BlockState state = chunk.m_8055_(at);
                    if (state.getBlock().isRandomlyTicking(state)) {
                        state.getBlock().m_213898_(state, this, at, m_213780_());
                    }
                }
            }
        }
    }

    // Host: one game tick of this level (its clock, random ticks, then its entities; players with their tick events).
    public void tick() {
        setGameTime(m_46467_() + 1);
        m_8615_(m_46468_() + 1);
        if ((raining || thundering) && --weatherTime <= 0) {
            raining = false;
            thundering = false;
        }
        randomTicks();
        for (Entity entity : getEntities()) {
            if (entity.m_213877_() || entity.m_9236_() != this) {
                continue;
            }
            if (entity instanceof ServerPlayer player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                entity.m_8119_();
            }
        }
        updateTracking();
    }

    public void addPlayer(ServerPlayer player) {
        m_7967_(player);
    }

    public void removePlayer(ServerPlayer player) {
        removeEntity(player);
        updateTracking();
    }

    @Override
    public boolean m_7967_(Entity entity) {
        boolean added = super.m_7967_(entity);
        if (added) {
            updateTracking();
        }
        return added;
    }

    // Host: a player of this level sees an entity within its tracking range (capped at a 10-chunk view
    // distance); m_6457_ and m_6452_ tell the entity when a player starts and stops seeing it.
    private void updateTracking() {
        List<Entity> entities = getEntities();
        List<ServerPlayer> players = m_6907_();
        seenBy.keySet().removeIf(entity -> {
            if (entities.contains(entity)) {
                return false;
            }
            seenBy.get(entity).forEach(entity::m_6452_);
            return true;
        });
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer) {
                continue;
            }
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new LinkedHashSet<>());
            double range = Math.min(entity.m_6095_().m_20681_(), 10) * 16.0;
            for (ServerPlayer player : new ArrayList<>(seen)) {
                if (!players.contains(player)) {
                    seen.remove(player);
                    entity.m_6452_(player);
                }
            }
            for (ServerPlayer player : players) {
                boolean near = Math.abs(player.m_20185_() - entity.m_20185_()) <= range
                        && Math.abs(player.m_20189_() - entity.m_20189_()) <= range;
                if (near && seen.add(player)) {
                    entity.m_6457_(player);
                } else if (!near && seen.remove(player)) {
                    entity.m_6452_(player);
                }
            }
        }
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    // Heard by every player in range (16 blocks, more when louder) except the one given.
    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0F, volume);
        for (ServerPlayer player : m_6907_()) {
            double dx = player.m_20185_() - x;
            double dy = player.m_20186_() - y;
            double dz = player.m_20189_() - z;
            if (player != except && dx * dx + dy * dy + dz * dz < range * range) {
                player.hear(sound, x, y, z);
            }
        }
    }

    // Would send the particles to nearby players; returns how many got them (none: no pixels here).
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return 0;
    }

    /**
     * clearTime is ignored here; Minecraft keeps the sky clear for that many ticks.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        this.weatherTime = weatherTime;
    }

    /**
     * Flips at once here; Minecraft fades rain in and reports it only once its level passes 0.2.
     */
    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }
}
