/*
 * Declares a yes/no test on one entity, decoded by looking up the "type" field in the entity
 * condition registry and reading the remaining fields with that codec.
 */
package com.fenvonex.origins.data.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public interface EntityCondition {
    Codec<EntityCondition> CODEC = ConditionRegistries.ENTITY_CONDITION.byNameCodec().dispatch("type", EntityCondition::codec, Function.identity());

    @NotNull MapCodec<? extends EntityCondition> codec();

    boolean test(@NotNull Entity entity);
}
