package com.fenvonex.origins.accessor;

import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Added to RegistryOps by a mixin. While a datapack entry is decoded, the ops carry that entry's
 * key; otherwise the key is null.
 */
public interface ResourceLoadingOps {
    @Nullable ResourceKey<?> origins$getKey();

    void origins$setKey(@Nullable ResourceKey<?> key);
}
