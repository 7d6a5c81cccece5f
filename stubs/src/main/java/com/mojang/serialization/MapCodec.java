// Stand-in for DataFixerUpper's MapCodec: reads and writes some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject map);

    public abstract DataResult<JsonObject> encode(A value, JsonObject map);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject map) {
                return decoder.apply(map);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject map) {
                return encoder.apply(value, map);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return of(map -> DataResult.success(value), (ignored, map) -> DataResult.success(map));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(map -> this.decode(map).map(to), (value, map) -> this.encode(from.apply(value), map));
    }

    public Codec<A> codec() {
        return Codec.of(input -> input != null && input.isJsonObject() ? this.decode(input.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + input),
                value -> this.encode(value, new JsonObject()).map(map -> (JsonElement) map));
    }
}
