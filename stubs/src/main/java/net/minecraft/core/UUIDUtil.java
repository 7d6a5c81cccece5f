// Stand-in for the game's UUIDUtil: UUIDs written as strings.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.UUID;

public final class UUIDUtil {
    /**
     * A string here; the game's CODEC writes a UUID as four ints.
     */
    public static final Codec<UUID> CODEC = Codec.STRING.comapFlatMap(value -> {
        try {
            return DataResult.success(UUID.fromString(value));
        } catch (IllegalArgumentException exception) {
            return DataResult.error(() -> "Invalid UUID " + value);
        }
    }, UUID::toString);

    private UUIDUtil() {
    }
}
