// Stand-in for DataFixerUpper's Encoder: writes a value into any format an ops converts.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Encoder<A> {
    DataResult<JsonElement> write(A value);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return this.write(value).map(ops::fromJson);
    }
}
