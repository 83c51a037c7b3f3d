// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry, written from this mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    // The registry kept for a vanilla registry key that has no ForgeRegistries constant
    // (creative tabs, chunk generator codecs); made on first use.
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>());
    }

    /**
     * A reused key silently replaces its value; Forge throws when a name is registered twice.
     */
    @Override
    public synchronized void register(ResourceLocation key, V value) {
        V old = byId.put(key, value);
        if (old != null) ids.remove(old);
        ids.put(value, key);
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    public synchronized V getValue(ResourceLocation key) {
        return byId.get(key);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }
}
