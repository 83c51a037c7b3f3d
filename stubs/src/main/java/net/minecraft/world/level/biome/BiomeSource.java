// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSource, written from this mod's calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

// The stand-in has no biomes: a biome source is only checked to be a JSON object with a type.
public class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = BiomeSource::fromJson;

    private static BiomeSource fromJson(JsonElement json) {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            throw new IllegalArgumentException("Not a biome source: " + json);
        }
        return new BiomeSource();
    }
}
