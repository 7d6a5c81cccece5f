/*
 * Holds the key of the datapack registry whose entries list power ids; the class only holds this
 * constant.
 */
package com.fenvonex.origins.data.global_powers;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class GlobalPowersRegistries {
    /**
     * The datapack registry read from data/<ns>/origins/global_powers/.
     */
    public static final ResourceKey<Registry<GlobalPowers>> GLOBAL_POWERS_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "global_powers"));

    private GlobalPowersRegistries() {
    }
}
