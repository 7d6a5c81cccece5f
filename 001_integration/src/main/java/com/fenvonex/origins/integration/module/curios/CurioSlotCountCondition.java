/*
 * Entity condition that checks how many curio slots an entity has, filled or empty, against a
 * configured comparison. The codec reads an optional slot type key plus the comparison's own
 * fields, and test hands the counting to CurioUtils.countSlots.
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

public record CurioSlotCountCondition(Optional<String> slot, Comparison comparison) implements EntityCondition {
    public static final MapCodec<CurioSlotCountCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.STRING.optionalFieldOf("slot").forGetter(CurioSlotCountCondition::slot),
                    Comparison.CODEC.forGetter(CurioSlotCountCondition::comparison)
            )
            .apply(instance, CurioSlotCountCondition::new));

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // Non-living entities always fail. An entity with no curios inventory counts as 0, which
        // is then compared like any other count.
        return entity instanceof LivingEntity living && this.comparison.compare(CurioUtils.countSlots(living, this.slot));
    }
}
