// Stand-in for DataFixerUpper's RecordCodecBuilder: a field of a record with its getter, and the
// group of one to four such fields that makes a record's map codec.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public static final class Instance<O> {
        public <A> Group1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new Group1<>(List.of(a));
        }

        public <A, B> Group2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new Group2<>(List.of(a, b));
        }

        public <A, B, C> Group3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new Group3<>(List.of(a, b, c));
        }

        public <A, B, C, D> Group4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Group4<>(List.of(a, b, c, d));
        }
    }

    @SuppressWarnings("unchecked")
    public record Group1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public MapCodec<O> apply(Instance<O> instance, Function<A, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0)));
        }
    }

    @SuppressWarnings("unchecked")
    public record Group2<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1)));
        }
    }

    @SuppressWarnings("unchecked")
    public record Group3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1), (C) values.get(2)));
        }
    }

    @SuppressWarnings("unchecked")
    public record Group4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> fields) {
        public MapCodec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1), (C) values.get(2), (D) values.get(3)));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return MapCodec.of(map -> {
            List<Object> values = new ArrayList<>();
            for (RecordCodecBuilder<O, ?> field : fields) {
                // Decoding stops at the first field that fails and reports its message alone;
                // DataFixerUpper reads every field and joins all their errors into one.
                DataResult<?> value = field.codec().decode(map);
                if (value.error().isPresent())
                    return DataResult.error(() -> value.error().get().message());
                values.add(value.getOrThrow());
            }
            return DataResult.success(constructor.apply(values));
        }, (value, map) -> {
            // Encoding likewise halts at the first field that fails, where DataFixerUpper goes on
            // through the rest and joins the errors.
            DataResult<JsonObject> result = DataResult.success(map);
            for (RecordCodecBuilder field : fields)
                result = result.flatMap(current -> field.codec().encode(field.getter().apply(value), current));
            return result;
        });
    }
}
