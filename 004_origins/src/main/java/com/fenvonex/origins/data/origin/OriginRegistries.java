/*
 * Holds the key of the datapack registry of origins in the origins namespace; the class only holds
 * this constant.
 */
package com.fenvonex.origins.data.origin;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class OriginRegistries {
    /**
     * The datapack registry read from data/<ns>/origins/origin/.
     */
    public static final ResourceKey<Registry<Origin>> ORIGIN_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "origin"));

    private OriginRegistries() {
    }
}
