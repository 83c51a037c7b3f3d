// Stand-in for Mojang's com.mojang.serialization.codecs.RecordCodecBuilder, written from this mod's calls.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

// One field (or the whole record) of an O, read from a JSON object.
public class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    public RecordCodecBuilder(MapCodec<F> decoder) {
        this.decoder = decoder;
    }

    /**
     * Decoding only, and bad input throws IllegalArgumentException, unlike DataFixerUpper, whose
     * codecs also encode and report decode errors in a DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).decoder;
        return json -> record.decode(asObject(json));
    }

    private static com.google.gson.JsonObject asObject(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("Not a JSON object: " + json);
        }
        return json.getAsJsonObject();
    }

    public static class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> field1) {
            return new P1<>(field1);
        }

        public <T1> Function<T1, O> stable(Function<T1, O> constructor) {
            return constructor;
        }
    }

    public static class P1<O, T1> {
        private final RecordCodecBuilder<O, T1> field1;

        P1(RecordCodecBuilder<O, T1> field1) {
            this.field1 = field1;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodecBuilder<>(object -> constructor.apply(field1.decoder.decode(object)));
        }
    }
}
