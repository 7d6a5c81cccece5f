/*
 * Bi-entity condition that ignores the actor and applies a nested entity condition to the target
 * alone.
 */
package com.fenvonex.origins.data.condition.builtin.bientity;

import com.fenvonex.origins.data.condition.BiEntityCondition;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Tests the entity condition on the target only.
 */
public record TargetCondition(EntityCondition condition) implements BiEntityCondition {
    /**
     * The "condition" field is read with the full entity condition codec, so any registered entity
     * condition type can be nested, including not and or.
     */
    public static final MapCodec<TargetCondition> CODEC = EntityCondition.CODEC.fieldOf("condition").xmap(TargetCondition::new, TargetCondition::condition);

    @Override
    public @NotNull MapCodec<? extends BiEntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity actor, @NotNull Entity target) {
        // The actor is never looked at.
        return this.condition.test(target);
    }
}
