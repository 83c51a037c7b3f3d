// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel, written from this mod's calls.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    @Nullable
    private final ChunkGenerator generator;
    private final DimensionDataStorage dataStorage;
    private BlockPos spawnPos = new BlockPos(0, 65, 0);
    private boolean raining;
    private boolean thundering;

    // generator is null for the overworld's stand-in terrain; dataDir null keeps saved data in memory.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, @Nullable ChunkGenerator generator,
                       int minY, int height, @Nullable Path dataDir) {
        super(dimension, false, minY, height);
        this.server = server;
        this.generator = generator;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Nullable
    public ChunkGenerator getGenerator() {
        return generator;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public BlockPos m_220360_() {
        return spawnPos;
    }

    public void setSpawnPos(BlockPos spawnPos) {
        this.spawnPos = spawnPos;
    }

    // Host: one game tick of this level (its clock, then its entities; players with their tick events).
    public void tick() {
        setGameTime(m_46467_() + 1);
        m_8615_(m_46468_() + 1);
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
    }

    public void addPlayer(ServerPlayer player) {
        m_7967_(player);
    }

    public void removePlayer(ServerPlayer player) {
        removeEntity(player);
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

    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }
}
