/*
 * Per-player shield state: the UUID of the entity that provides the shield, and the game time at
 * which the shield ends.
 */
package com.fenvonex.origins.integration.module.twilight_forest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

public record IceQueenShieldState(UUID controller, long expiresAt) {
    /**
     * NONE is the sentinel for "no controller"; EMPTY pairs it with expiry 0.
     */
    public static final UUID NONE = new UUID(0L, 0L);
    public static final IceQueenShieldState EMPTY = new IceQueenShieldState(NONE, 0L);
    /**
     * Fields that are missing in saved data decode to NONE and 0, so they read back as EMPTY.
     */
    public static final MapCodec<IceQueenShieldState> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            UUIDUtil.CODEC.optionalFieldOf("controller", NONE).forGetter(IceQueenShieldState::controller),
            Codec.LONG.optionalFieldOf("expires_at", 0L).forGetter(IceQueenShieldState::expiresAt)
    ).apply(instance, IceQueenShieldState::new));

    /**
     * This checks only the controller; expiry is checked by the tick handler.
     */
    public boolean active() {
        return !NONE.equals(this.controller);
    }
}
