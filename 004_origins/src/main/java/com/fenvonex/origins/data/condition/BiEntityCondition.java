/*
 * Declares a yes/no test on an actor and a target entity, decoded by looking up the "type" field
 * in the bi-entity condition registry and reading the rest with that codec.
 */
package com.fenvonex.origins.data.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public interface BiEntityCondition {
    Codec<BiEntityCondition> CODEC = ConditionRegistries.BI_ENTITY_CONDITION.byNameCodec().dispatch("type", BiEntityCondition::codec, Function.identity());

    @NotNull MapCodec<? extends BiEntityCondition> codec();

    /**
     * Order matters: actor comes first, target second.
     */
    boolean test(@NotNull Entity actor, @NotNull Entity target);
}
