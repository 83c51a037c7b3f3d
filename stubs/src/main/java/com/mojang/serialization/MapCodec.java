// Stand-in for Mojang's com.mojang.serialization.MapCodec, written from this mod's calls.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

// Decode-only: reads an A from the members of a JSON object.
@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject object);

    // The getter would serve encoding, which this stand-in does not do.
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
