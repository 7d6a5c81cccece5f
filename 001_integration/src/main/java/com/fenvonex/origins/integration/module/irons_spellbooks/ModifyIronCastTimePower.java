/*
 * Power that carries a single Modifier read from the required modifier field, alongside the shared
 * base settings. It has no tick behaviour or event logic of its own. Code that wants an Iron's
 * Spellbooks cast time adjusted queries active instances and reads modifier().
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import org.jetbrains.annotations.NotNull;

public final class ModifyIronCastTimePower extends Power {
    public static final MapCodec<ModifyIronCastTimePower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            Modifier.CODEC.fieldOf("modifier").forGetter(ModifyIronCastTimePower::modifier)
    ).apply(instance, ModifyIronCastTimePower::new));
    /**
     * The modifier is applied to cast time by callers of modifier(), not by this class.
     */
    private final Modifier modifier;

    public ModifyIronCastTimePower(BaseSettings settings, Modifier modifier) {
        super(settings);
        this.modifier = modifier;
    }

    public Modifier modifier() {
        return this.modifier;
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
