// Stand-in for the game's ExtraCodecs: a list written as its one element when it has just one.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.List;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    public static <E> Codec<List<E>> compactListCodec(Codec<E> codec) {
        return Codec.of(input -> input != null && input.isJsonArray() ? codec.listOf().read(input) : codec.read(input).map(List::of),
                values -> values.size() == 1 ? codec.write(values.getFirst()) : codec.listOf().write(values));
    }
}
