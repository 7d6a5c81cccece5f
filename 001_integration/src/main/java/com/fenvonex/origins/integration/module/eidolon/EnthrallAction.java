/*
 * Bi-entity action that makes the target a thrall of the actor through Eidolon's
 * EntityUtil.enthrall.
 */
package com.fenvonex.origins.integration.module.eidolon;

import alexthw.eidolon_repraised.util.EntityUtil;

import com.fenvonex.origins.data.action.BiEntityAction;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public final class EnthrallAction implements BiEntityAction {
    /**
     * The action has no fields, so the codec writes and reads no keys and always yields the one
     * shared instance.
     */
    public static final MapCodec<EnthrallAction> CODEC = MapCodec.unit(new EnthrallAction());

    @Override
    public @NotNull MapCodec<? extends BiEntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity actor, @NotNull Entity target) {
        // Only acts when both entities are living and only on the server. Any other pair, or a
        // client-side call, does nothing.
        if (actor instanceof LivingEntity owner && target instanceof LivingEntity thrall && !owner.level().isClientSide()) EntityUtil.enthrall(owner, thrall);
    }
}
