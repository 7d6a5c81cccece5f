/*
 * Entity condition that passes when at least one condition in a list passes.
 */
package com.fenvonex.origins.data.condition.builtin.entity;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public record OrCondition(List<EntityCondition> conditions) implements EntityCondition {
    /**
     * The "conditions" field is required; each element is decoded through the entity condition
     * dispatch codec.
     */
    public static final MapCodec<OrCondition> CODEC = EntityCondition.CODEC.listOf().fieldOf("conditions").xmap(OrCondition::new, OrCondition::conditions);

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // Stops at the first passing condition. An empty list gives false. For example, [fails,
        // passes, x] is true, and x is never tested.
        return this.conditions.stream().anyMatch(condition -> condition.test(entity));
    }
}
