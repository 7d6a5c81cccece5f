package com.fenvonex.origins.data.power.builtin.modify;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * ModifyPower subclass whose class alone sets its modifiers apart. ModifyPower.collect, asked for
 * this class, returns only modifiers from powers of this kind.
 */
public final class ModifyDamageTakenPower extends ModifyPower {
    /**
     * Settings plus the "modifier" list.
     */
    public static final MapCodec<ModifyDamageTakenPower> CODEC = codec(ModifyDamageTakenPower::new);

    public ModifyDamageTakenPower(BaseSettings settings, List<Modifier> modifier) {
        super(settings, modifier);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
