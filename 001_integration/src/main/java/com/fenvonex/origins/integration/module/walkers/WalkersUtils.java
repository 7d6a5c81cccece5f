package com.fenvonex.origins.integration.module.walkers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import tocraft.walkers.api.PlayerShape;

final class WalkersUtils {
    private WalkersUtils() {
    }

    // Players without a shape count as their own shape; non-living entities have none
    static LivingEntity getShape(Entity entity) {
        if (entity instanceof Player player) {
            LivingEntity shape = PlayerShape.getCurrentShape(player);
            // Never null for a player, so callers only need a null check for non-living entities.
            return shape == null ? player : shape;
        }
        return entity instanceof LivingEntity living ? living : null;
    }
}
