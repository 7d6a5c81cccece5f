/*
 * Entity condition that passes when the shape from WalkersUtils has an entry in AbilityRegistry. A
 * player without a shape is checked as itself, and non-living entities fail.
 */
package com.fenvonex.origins.integration.module.walkers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import tocraft.walkers.ability.AbilityRegistry;

final class HasShapeAbilityCondition {
    private HasShapeAbilityCondition() {
    }

    static boolean test(Entity entity) {
        LivingEntity shape = WalkersUtils.getShape(entity);
        return shape != null && AbilityRegistry.has(shape);
    }
}
