// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage, written from this mod's calls.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

// A level's saved data by name, kept in <dataDir>/<name>.dat (in memory only when dataDir is null).
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    @Nullable
    private final Path dataDir;

    public DimensionDataStorage(@Nullable Path dataDir) {
        this.dataDir = dataDir;
    }

    // The data under this name: already loaded, else read with load from its file, else new from factory.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        SavedData known = cache.get(name);
        if (known != null) {
            return (T) known;
        }
        T data = null;
        Path file = file(name);
        if (file != null && Files.exists(file)) {
            try {
                // Minecraft hands load the file's "data" compound and logs read failures; here
                // load gets the whole tag and failures throw.
                data = load.apply(NbtIo.read(file));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read saved data " + file, e);
            }
        }
        if (data == null) {
            data = factory.get();
        }
        cache.put(name, data);
        return data;
    }

    // Writes every changed entry with its own m_7176_.
    public void save() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            SavedData data = entry.getValue();
            Path file = file(entry.getKey());
            if (file == null || !data.isDirty()) {
                continue;
            }
            try {
                // Written without Minecraft's "data" wrapper.
                NbtIo.write(data.m_7176_(new CompoundTag()), file);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not write saved data " + file, e);
            }
            data.setDirty(false);
        }
    }

    @Nullable
    private Path file(String name) {
        return dataDir == null ? null : dataDir.resolve(name + ".dat");
    }
}
