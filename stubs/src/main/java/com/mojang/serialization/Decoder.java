// Stand-in for DataFixerUpper's Decoder: reads a value from any format an ops converts.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Decoder<A> {
    DataResult<A> read(JsonElement input);

    @SuppressWarnings("unchecked")
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return this.read(input instanceof JsonElement json ? json : ops.toJson(input));
    }
}
