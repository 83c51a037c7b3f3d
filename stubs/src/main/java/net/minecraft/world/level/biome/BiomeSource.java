// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSource, written from this mod's calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

// The stand-in knows biome sources only by their JSON: a type and, for "minecraft:fixed", one biome.
public class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = BiomeSource::fromJson;

    private final String type;
    private final String biome;

    public BiomeSource(String type, String biome) {
        this.type = type;
        this.biome = biome;
    }

    private static BiomeSource fromJson(JsonElement json) {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            throw new IllegalArgumentException("Not a biome source: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        String biome = object.has("biome") ? object.get("biome").getAsString() : null;
        return new BiomeSource(object.get("type").getAsString(), biome);
    }

    @Override
    public String toString() {
        return biome == null ? type : type + "(" + biome + ")";
    }
}
