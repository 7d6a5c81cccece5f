/*
 * Entity condition that tests a player's Ars Nouveau mana against a comparison, using either the
 * raw current amount or a fraction of the maximum. Non-players and players without a mana
 * capability fail.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public record ArsManaCondition(Comparison comparison, boolean percentage) implements EntityCondition {
    public static final MapCodec<ArsManaCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Comparison.CODEC.forGetter(ArsManaCondition::comparison),
            Codec.BOOL.optionalFieldOf("percentage", false).forGetter(ArsManaCondition::percentage)
    ).apply(instance, ArsManaCondition::new));

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        if (!(entity instanceof Player player))
            return false;
        ManaCap mana = CapabilityRegistry.getMana(player);
        if (mana == null)
            return false;
        // The percentage is a ratio, not 0 to 100: 30 of 120 mana gives 0.25. The divisor is at
        // least 1, so a zero maximum doesn't divide by zero.
        double value = this.percentage ? mana.getCurrentMana() / Math.max(1, mana.getMaxMana()) : mana.getCurrentMana();
        return this.comparison.compare(value);
    }
}
