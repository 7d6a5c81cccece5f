/*
 * Mixin invoker that exposes the bindValue method of Holder.Reference, so that a value can be
 * bound to a reference holder directly.
 */
package com.fenvonex.origins.legacy.mixin;

import net.minecraft.core.Holder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Holder.Reference.class)
public interface HolderReferenceAccessor<T> {
    @Invoker("bindValue")
    void origins_legacy_support$bindValue(T value);
}
