/*
 * Entity condition that compares an entity's Iron's Spellbooks mana against a Comparison. The
 * value is either the raw mana or mana as a fraction of the max mana attribute. The codec reads
 * the comparison plus an optional percentage flag that defaults to false.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public record ManaCondition(Comparison comparison,
                            boolean percentage) implements EntityCondition {
    public static final MapCodec<ManaCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Comparison.CODEC.forGetter(ManaCondition::comparison),
            Codec.BOOL.optionalFieldOf("percentage", false).forGetter(ManaCondition::percentage)
    ).apply(instance, ManaCondition::new));

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        if (entity instanceof LivingEntity living) {
            float mana = MagicData.getPlayerMagicData(living).getMana();
            // In percentage mode, the divisor is max mana floored at 1, so zero max mana cannot
            // divide by zero. For example, 50 mana with a max of 200 gives 0.25, and 50 mana with
            // a max of 0 gives 50.
            double value = this.percentage ? mana / Math.max(1, living.getAttributeValue(AttributeRegistry.MAX_MANA)) : mana;
            return this.comparison.compare(value);
        }
        // Entities that are not living always fail the condition.
        return false;
    }
}
