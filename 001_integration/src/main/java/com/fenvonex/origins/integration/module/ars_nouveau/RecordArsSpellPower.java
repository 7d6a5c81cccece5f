/*
 * A power that carries nothing beyond the base settings. Its codec reads and writes only those
 * settings, and codec() returns that same codec, so the power serializes as its settings and
 * nothing more.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import org.jetbrains.annotations.NotNull;

public final class RecordArsSpellPower extends Power {
    public static final MapCodec<RecordArsSpellPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings)
    ).apply(instance, RecordArsSpellPower::new));

    public RecordArsSpellPower(BaseSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
