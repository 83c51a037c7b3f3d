// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel, written from this mod's calls.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.jetbrains.annotations.Nullable;

// The client's copy of a level: it mirrors the server level of the same dimension (its blocks, entities and clock),
// with the local player standing in for the server's player.
public class ClientLevel extends Level {
    private final ServerLevel mirror;

    public ClientLevel(ServerLevel mirror) {
        super(mirror.m_46472_(), true, mirror.m_141937_(), mirror.m_151558_() - mirror.m_141937_(), false);
        this.mirror = mirror;
    }

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return mirror.m_45517_(layer, pos);
    }

    @Override
    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        return mirror.getChunk(chunkX, chunkZ);
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> entities = mirror.getEntities();
        Minecraft minecraft = Minecraft.m_91087_();
        entities.replaceAll(entity -> minecraft.f_91074_ != null && entity.m_20148_().equals(minecraft.f_91074_.m_20148_())
                ? minecraft.f_91074_ : entity);
        return entities;
    }

    @Override
    public long m_46467_() {
        return mirror.m_46467_();
    }

    // The client's own block change is a guess; the server's block update replaces it, so the mirror keeps the server's.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Changes nothing and always returns true here, while the game's setBlock writes the state
        // into the chunk and reports whether it changed.
        return true;
    }

    // A sound the local player makes plays here straight away; one for everyone (no player) comes from the server.
    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (except != null) {
            // Volume, pitch and sound source are ignored here; the game plays the sound with them.
            Main.sound(sound, x, y, z);
        }
    }
}
