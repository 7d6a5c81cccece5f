/*
 * Declares a settable living-entity reference for an attribute instance, whose getter may return
 * null.
 */
package com.fenvonex.origins.accessor;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public interface AttributeInstanceAccessor {
    @Nullable LivingEntity origins$getEntity();

    void origins$setEntity(LivingEntity entity);
}
