/*
 * Decodes an operator symbol and a double threshold from a map, then tests numbers against them.
 * The tested number is always the left operand and compare_to the right. OPTIONAL_CODEC lets an
 * enclosing codec treat the pair as absent, and Operator.CODEC maps symbols to constants by exact
 * string match.
 */
package com.fenvonex.origins.util.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.BiPredicate;

/**
 * Compares a number with compare_to, e.g. {"comparison": ">=", "compare_to": 10}.
 */
public record Comparison(Operator comparison, double compareTo) {
    public static final MapCodec<Comparison> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Operator.CODEC.fieldOf("comparison").forGetter(Comparison::comparison),
            Codec.DOUBLE.fieldOf("compare_to").forGetter(Comparison::compareTo)
    ).apply(instance, Comparison::new));
    /**
     * Empty when neither field is present; one present field without the other is an error.
     */
    public static final MapCodec<Optional<Comparison>> OPTIONAL_CODEC = MapCodec.of(
            map -> map.has("comparison") || map.has("compare_to") ? CODEC.decode(map).map(Optional::of) : DataResult.success(Optional.empty()),
            (value, map) -> value.isPresent() ? CODEC.encode(value.get(), map) : DataResult.success(map));

    public boolean compare(double value) {
        // Example: with ">=" and 2, compare(1.5) evaluates 1.5 >= 2 and returns false, while
        // compare(2) returns true.
        return this.comparison.test.test(value, this.compareTo);
    }

    public enum Operator {
        LESS_THAN("<", (a, b) -> a < b),
        LESS_THAN_OR_EQUAL("<=", (a, b) -> a <= b),
        GREATER_THAN(">", (a, b) -> a > b),
        GREATER_THAN_OR_EQUAL(">=", (a, b) -> a >= b),
        /**
         * EQUAL and NOT_EQUAL unbox explicitly because == on two Double objects would compare
         * references rather than values. The ordering operators unbox on their own.
         */
        EQUAL("==", (a, b) -> a.doubleValue() == b.doubleValue()),
        NOT_EQUAL("!=", (a, b) -> a.doubleValue() != b.doubleValue());

        /**
         * The symbol is found by a linear scan over values(). An unknown symbol such as "~"
         * becomes a DataResult error naming it, and encoding writes the symbol back out.
         */
        public static final Codec<Operator> CODEC = Codec.STRING.comapFlatMap(symbol -> Arrays.stream(values()).filter(operator -> operator.symbol.equals(symbol)).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown comparison: " + symbol)), operator -> operator.symbol);
        private final String symbol;
        private final BiPredicate<Double, Double> test;

        Operator(String symbol, BiPredicate<Double, Double> test) {
            this.symbol = symbol;
            this.test = test;
        }
    }
}
