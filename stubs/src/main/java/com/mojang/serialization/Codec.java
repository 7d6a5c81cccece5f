// Stand-in for DataFixerUpper's Codec: the members this project calls, decoding and encoding gson
// trees for real, with problems as error results.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    Codec<String> STRING = primitive("string", p -> p.isString() ? p.getAsString() : null, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("boolean", p -> p.isBoolean() ? p.getAsBoolean() : null, JsonPrimitive::new);
    Codec<Integer> INT = primitive("int", p -> p.isNumber() ? p.getAsInt() : null, JsonPrimitive::new);
    Codec<Long> LONG = primitive("long", p -> p.isNumber() ? p.getAsLong() : null, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("float", p -> p.isNumber() ? p.getAsFloat() : null, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("double", p -> p.isNumber() ? p.getAsDouble() : null, JsonPrimitive::new);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> reader, Function<A, DataResult<JsonElement>> writer) {
        return new Codec<>() {
            @Override
            public DataResult<A> read(JsonElement input) {
                return reader.apply(input);
            }

            @Override
            public DataResult<JsonElement> write(A value) {
                return writer.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String name, Function<JsonPrimitive, A> reader, Function<A, JsonPrimitive> writer) {
        return of(input -> {
            A value = input != null && input.isJsonPrimitive() ? reader.apply(input.getAsJsonPrimitive()) : null;
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Not a " + name + ": " + input);
        }, value -> DataResult.success(writer.apply(value)));
    }

    default Codec<List<A>> listOf() {
        return of(input -> {
            if (input == null || !input.isJsonArray())
                return DataResult.error(() -> "Not a list: " + input);
            List<A> values = new ArrayList<>();
            for (JsonElement element : input.getAsJsonArray()) {
                DataResult<A> value = this.read(element);
                // One bad element fails the whole list here with no partial result, while
                // DataFixerUpper's list codec also keeps the elements it could read as a partial
                // value.
                if (value.error().isPresent())
                    return DataResult.error(() -> value.error().get().message());
                values.add(value.getOrThrow());
            }
            return DataResult.success(List.copyOf(values));
        }, values -> {
            JsonArray array = new JsonArray();
            for (A value : values) {
                DataResult<JsonElement> element = this.write(value);
                if (element.error().isPresent())
                    return element;
                array.add(element.getOrThrow());
            }
            return DataResult.success(array);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(input -> this.read(input).map(to), value -> this.write(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(input -> this.read(input).flatMap(value -> to.apply(value).map(s -> (S) s)), value -> this.write(from.apply(value)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(map -> map.has(name) ? this.read(map.get(name)).mapError(error -> name + ": " + error)
                        : DataResult.error(() -> "No key " + name + " in " + map),
                (value, map) -> this.write(value).map(json -> {
                    map.add(name, json);
                    return map;
                }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(map -> map.has(name) && !map.get(name).isJsonNull()
                        ? this.read(map.get(name)).mapError(error -> name + ": " + error).map(Optional::of)
                        : DataResult.success(Optional.empty()),
                (value, map) -> value.isEmpty() ? DataResult.success(map) : this.fieldOf(name).encode(value.get(), map));
    }

    /**
     * The default is written out like any other value here; DataFixerUpper's optionalFieldOf with
     * a default leaves the field out when the value equals the default.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return this.optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of);
    }

    /**
     * Reads the type id under typeKey, then the rest of the object with the codec that type names.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of(input -> {
            if (input == null || !input.isJsonObject())
                return DataResult.error(() -> "Not an object: " + input);
            JsonObject map = input.getAsJsonObject();
            if (!map.has(typeKey))
                return DataResult.error(() -> "No key " + typeKey + " in " + map);
            return this.read(map.get(typeKey)).flatMap(value -> ((MapCodec<E>) codec.apply(value)).decode(map));
        }, value -> {
            A typeValue = type.apply(value);
            return this.write(typeValue).flatMap(typeJson -> {
                JsonObject map = new JsonObject();
                map.add(typeKey, typeJson);
                return ((MapCodec<E>) codec.apply(typeValue)).encode(value, map).map(json -> (JsonElement) json);
            });
        });
    }
}
