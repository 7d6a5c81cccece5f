package com.fenvonex.origins.data.power;

import com.mojang.serialization.MapCodec;

import org.jetbrains.annotations.NotNull;

/**
 * A power that does nothing; also the placeholder for entries that cannot be loaded.
 */
public final class EmptyPower extends Power {
    public static final MapCodec<EmptyPower> CODEC = BaseSettings.CODEC.xmap(EmptyPower::new, Power::getSettings);

    public EmptyPower() {
        this(BaseSettings.DEFAULT);
    }

    public EmptyPower(BaseSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
