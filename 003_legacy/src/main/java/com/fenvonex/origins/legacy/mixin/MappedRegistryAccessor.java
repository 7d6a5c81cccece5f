/*
 * Mixin accessor exposing three private maps of MappedRegistry: value to holder, value to numeric
 * id, and key to registration info. With these, code elsewhere can replace an entry's value while
 * keeping its key, holder and id.
 */
package com.fenvonex.origins.legacy.mixin;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the lookup maps of MappedRegistry so an entry's value can be swapped in place.
 */
@Mixin(MappedRegistry.class)
public interface MappedRegistryAccessor<T> {
    @Accessor("byValue")
    Map<T, Holder.Reference<T>> origins_legacy_support$getByValue();

    @Accessor("toId")
    Reference2IntMap<T> origins_legacy_support$getToId();

    @Accessor("registrationInfos")
    Map<ResourceKey<T>, RegistrationInfo> origins_legacy_support$getRegistrationInfos();
}
