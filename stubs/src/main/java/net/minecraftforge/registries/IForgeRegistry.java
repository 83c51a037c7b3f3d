// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry, written from this mod's calls.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    // A later entry under the same key replaces the earlier one.
    void register(ResourceLocation key, V value);

    // "namespace:path", or a bare path in the minecraft namespace.
    void register(String key, V value);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();
}
