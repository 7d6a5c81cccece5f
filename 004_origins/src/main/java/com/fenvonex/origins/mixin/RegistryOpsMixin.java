/*
 * Adds a mutable key field to every RegistryOps and exposes it through ResourceLoadingOps.
 * RegistryDataLoaderMixin sets this field for the element being loaded and clears it afterwards.
 */
package com.fenvonex.origins.mixin;

import com.fenvonex.origins.accessor.ResourceLoadingOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(RegistryOps.class)
public abstract class RegistryOpsMixin implements ResourceLoadingOps {
    @Unique
    private ResourceKey<?> origins$key;

    @Override
    public ResourceKey<?> origins$getKey() {
        return this.origins$key;
    }

    @Override
    public void origins$setKey(ResourceKey<?> key) {
        this.origins$key = key;
    }
}
