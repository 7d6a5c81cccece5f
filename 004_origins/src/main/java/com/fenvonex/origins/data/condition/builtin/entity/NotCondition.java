/*
 * Entity condition that inverts the result of one nested entity condition.
 */
package com.fenvonex.origins.data.condition.builtin.entity;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public record NotCondition(EntityCondition condition) implements EntityCondition {
    /**
     * The nested "condition" is read with the full dispatch codec, so any registered type can be
     * negated.
     */
    public static final MapCodec<NotCondition> CODEC = EntityCondition.CODEC.fieldOf("condition").xmap(NotCondition::new, NotCondition::condition);

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // For example, a nested test that passes gives false.
        return !this.condition.test(entity);
    }
}
