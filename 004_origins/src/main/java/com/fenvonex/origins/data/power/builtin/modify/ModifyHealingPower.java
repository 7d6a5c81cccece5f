package com.fenvonex.origins.data.power.builtin.modify;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * ModifyPower subclass defined only to have a class of its own, which ModifyPower.collect uses to
 * pick out its modifiers.
 */
public final class ModifyHealingPower extends ModifyPower {
    /**
     * Decodes settings and modifiers.
     */
    public static final MapCodec<ModifyHealingPower> CODEC = codec(ModifyHealingPower::new);

    public ModifyHealingPower(BaseSettings settings, List<Modifier> modifier) {
        super(settings, modifier);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
