/*
 * Holds the key of the datapack registry of layers in the origins namespace; the class only holds
 * this constant.
 */
package com.fenvonex.origins.data.layer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class LayerRegistries {
    /**
     * The datapack registry read from data/<ns>/origins/layer/.
     */
    public static final ResourceKey<Registry<Layer>> LAYER_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "layer"));

    private LayerRegistries() {
    }
}
