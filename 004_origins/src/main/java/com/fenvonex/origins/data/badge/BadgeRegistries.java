/*
 * Holds the key of the datapack registry of badges under the origins namespace; the class holds
 * only this constant.
 */
package com.fenvonex.origins.data.badge;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BadgeRegistries {
    /**
     * The datapack registry read from data/<ns>/origins/badge/.
     */
    public static final ResourceKey<Registry<Badge>> BADGE_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "badge"));

    /**
     * Private so the class is never instantiated.
     */
    private BadgeRegistries() {
    }
}
