/*
 * Entity action that sets a server player's Walkers shape ability cooldown to the value read from
 * the "cooldown" field and then syncs it. Any other entity is ignored.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

import tocraft.walkers.api.PlayerAbilities;

public record ChangeShapeAbilityCooldownAction(int cooldown) implements EntityAction {
    public static final MapCodec<ChangeShapeAbilityCooldownAction> CODEC = Codec.INT.fieldOf("cooldown").xmap(ChangeShapeAbilityCooldownAction::new, ChangeShapeAbilityCooldownAction::cooldown);

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (entity instanceof ServerPlayer player) {
            // Negative values are clamped, so a configured cooldown of -5 is stored as 0. The sync
            // runs after the set, so the new value is the one synced.
            PlayerAbilities.setCooldown(player, Math.max(0, this.cooldown));
            PlayerAbilities.sync(player);
        }
    }
}
