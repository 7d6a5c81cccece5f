/*
 * Entity condition that passes only for players whose Walkers shape ability PlayerAbilities
 * reports as usable; any non-player entity fails.
 */
package com.fenvonex.origins.integration.module.walkers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import tocraft.walkers.api.PlayerAbilities;

final class CanUseShapeAbilityCondition {
    private CanUseShapeAbilityCondition() {
    }

    static boolean test(Entity entity) {
        return entity instanceof Player player && PlayerAbilities.canUseAbility(player);
    }
}
