/*
 * Entity condition that evaluates a bi-entity condition, read from the "bientity_condition" key,
 * with the player as the first entity and the player's current shape as the second.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.condition.BiEntityCondition;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public record ShapeCondition(BiEntityCondition condition) implements EntityCondition {
    public static final MapCodec<ShapeCondition> CODEC = BiEntityCondition.CODEC.fieldOf("bientity_condition").xmap(ShapeCondition::new, ShapeCondition::condition);

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        LivingEntity shape = WalkersUtils.getShape(entity);
        // Only players can pass. A player without a shape is paired with itself, so the bi-entity
        // condition sees the same entity twice.
        return entity instanceof Player && shape != null && this.condition.test(entity, shape);
    }
}
