/*
 * Declares an action run on one entity, decoded by looking up the "type" field in the entity
 * action registry and reading the remaining fields with the codec found there.
 */
package com.fenvonex.origins.data.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public interface EntityAction {
    Codec<EntityAction> CODEC = ActionRegistries.ENTITY_ACTION.byNameCodec().dispatch("type", EntityAction::codec, Function.identity());

    @NotNull MapCodec<? extends EntityAction> codec();

    void execute(@NotNull Entity entity);
}
