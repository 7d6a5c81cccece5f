/*
 * Connects the Walkers cooldown counter to the entity condition system: the codec reads a
 * Comparison and test applies it to PlayerAbilities.getCooldown.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

import tocraft.walkers.api.PlayerAbilities;

/**
 * Compares the player's shape ability cooldown in ticks; non-players fail.
 */
public record ShapeAbilityCooldownCondition(Comparison comparison) implements EntityCondition {
    /**
     * Comparison.CODEC is the whole map codec, so comparison and compare_to sit at the top level
     * of the condition JSON beside type.
     */
    public static final MapCodec<ShapeAbilityCooldownCondition> CODEC = Comparison.CODEC.xmap(ShapeAbilityCooldownCondition::new, ShapeAbilityCooldownCondition::comparison);

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // The instanceof check short-circuits, so getCooldown is read only for players, and a mob
        // fails even against == 0.
        return entity instanceof Player player && this.comparison.compare(PlayerAbilities.getCooldown(player));
    }
}
