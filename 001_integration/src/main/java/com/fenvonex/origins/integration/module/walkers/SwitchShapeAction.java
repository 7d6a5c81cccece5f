/*
 * Entity action that switches a server player's Walkers shape to a fresh instance of the entity
 * type named by the optional "shape" id, or clears the shape. The id is looked up in the built-in
 * entity type registry, and an instance is created in the player's level. The result is then
 * handed to PlayerShape.updateShapes.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

import tocraft.walkers.api.PlayerShape;

public record SwitchShapeAction(Optional<ResourceLocation> shape) implements EntityAction {
    public static final MapCodec<SwitchShapeAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(ResourceLocation.CODEC.optionalFieldOf("shape").forGetter(SwitchShapeAction::shape)).apply(instance, SwitchShapeAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // Only server players are handled, so calls on the client side or on non-player entities
        // do nothing.
        if (!(entity instanceof ServerPlayer player)) return;
        // An absent or non-living shape type resets the player to no shape
        LivingEntity nextShape = this.shape.flatMap(BuiltInRegistries.ENTITY_TYPE::getOptional).map(type -> type.create(player.level()))
                .filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).orElse(null);
        // An unknown id or a create call that yields nothing also ends as null here, so each
        // failure path clears the shape instead of throwing.
        PlayerShape.updateShapes(player, nextShape);
    }
}
