// Stand-in for DataFixerUpper's DynamicOps: a data format that the codecs read and write. Here
// every codec works on gson trees, and an ops converts its own format to and from them.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T input);

    T fromJson(JsonElement json);
}
