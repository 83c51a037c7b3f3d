// Stand-in for Mojang's com.mojang.serialization.Codec, written from this mod's calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;

// Decode-only: turns a gson JSON value into an A (throws IllegalArgumentException on bad input).
@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement member = object.get(name);
            if (member == null) {
                throw new IllegalArgumentException("No key " + name + " in " + object);
            }
            return decode(member);
        };
    }
}
