/*
 * Entity condition that checks how many curio slots currently hold a non-empty stack against a
 * configured comparison. The optional slot key limits counting to one slot type; without it every
 * type is summed through CurioUtils.countEquipped.
 */
package com.fenvonex.origins.integration.module.curios;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public record EquippedCurioCountCondition(Optional<String> slot, Comparison comparison) implements EntityCondition {
    public static final MapCodec<EquippedCurioCountCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.STRING.optionalFieldOf("slot").forGetter(EquippedCurioCountCondition::slot),
                    Comparison.CODEC.forGetter(EquippedCurioCountCondition::comparison)
            )
            .apply(instance, EquippedCurioCountCondition::new));

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // Non-living entities fail outright. For a slot type with two slots and one item in it,
        // filtering by that type passes 1 to the comparison.
        return entity instanceof LivingEntity living && this.comparison.compare(CurioUtils.countEquipped(living, this.slot));
    }
}
