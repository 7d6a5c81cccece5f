package com.fenvonex.origins.data.power.builtin.regular;

import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;

import org.jetbrains.annotations.NotNull;

/**
 * Marks its holder as immune to fire; other mods read it through PowerHelper.
 */
public final class FireImmunityPower extends Power {
    public static final MapCodec<FireImmunityPower> CODEC = BaseSettings.CODEC.xmap(FireImmunityPower::new, Power::getSettings);

    public FireImmunityPower(BaseSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
