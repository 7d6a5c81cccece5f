/*
 * Declares an action on an actor and a target entity, decoded by reading the "type" field, finding
 * that codec in the bi-entity action registry and reading the rest with it.
 */
package com.fenvonex.origins.data.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public interface BiEntityAction {
    Codec<BiEntityAction> CODEC = ActionRegistries.BI_ENTITY_ACTION.byNameCodec().dispatch("type", BiEntityAction::codec, Function.identity());

    @NotNull MapCodec<? extends BiEntityAction> codec();

    void execute(@NotNull Entity actor, @NotNull Entity target);
}
