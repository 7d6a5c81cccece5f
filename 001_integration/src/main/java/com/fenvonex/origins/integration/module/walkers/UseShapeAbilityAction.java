/*
 * Entity action that triggers the ability of a server player's current Walkers shape. It can
 * optionally skip the usability check and optionally start the ability's own cooldown afterwards.
 * "force" defaults to false and "apply_cooldown" defaults to true when they are missing.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

import tocraft.walkers.ability.AbilityRegistry;
import tocraft.walkers.ability.ShapeAbility;
import tocraft.walkers.api.PlayerAbilities;
import tocraft.walkers.api.PlayerShape;

public record UseShapeAbilityAction(boolean force, boolean applyCooldown) implements EntityAction {
    public static final MapCodec<UseShapeAbilityAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("force", false).forGetter(UseShapeAbilityAction::force),
            Codec.BOOL.optionalFieldOf("apply_cooldown", true).forGetter(UseShapeAbilityAction::applyCooldown)
    ).apply(instance, UseShapeAbilityAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (!(entity instanceof ServerPlayer player))
            return;

        LivingEntity shape = PlayerShape.getCurrentShape(player);
        // Unlike WalkersUtils.getShape, a player without a shape is not treated as its own shape,
        // so nothing happens. Force bypasses only canUseAbility; a shape without a registered
        // ability still stops here.
        if (shape == null || !AbilityRegistry.has(shape) || (!this.force && !PlayerAbilities.canUseAbility(player))) return;

        ShapeAbility<LivingEntity> ability = AbilityRegistry.get(shape);
        ability.onUse(player, shape, player.level());
        if (this.applyCooldown) {
            // The cooldown length comes from the ability for this specific shape, not from the
            // action's data. The sync runs only when a cooldown was set.
            PlayerAbilities.setCooldown(player, ability.getCooldown(shape));
            PlayerAbilities.sync(player);
        }
    }
}
