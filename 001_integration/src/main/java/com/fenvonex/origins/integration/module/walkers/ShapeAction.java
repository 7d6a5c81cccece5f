/*
 * Entity action that runs a nested entity action, decoded from the "action" key, on the entity's
 * shape instead of on the entity itself.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public record ShapeAction(EntityAction action) implements EntityAction {
    public static final MapCodec<ShapeAction> CODEC = EntityAction.CODEC.fieldOf("action").xmap(ShapeAction::new, ShapeAction::action);

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        LivingEntity shape = WalkersUtils.getShape(entity);
        // Non-living entities have no shape and are skipped. A player without a shape receives the
        // nested action directly.
        if (shape != null) this.action.execute(shape);
    }
}
