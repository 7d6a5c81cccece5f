/*
 * Provides two registries. The first maps power type names to codecs, and Power.CODEC dispatches
 * through it. The second is the key of the datapack registry holding decoded powers.
 */
package com.fenvonex.origins.data.power;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegistryBuilder;

public final class PowerRegistries {
    public static final ResourceKey<Registry<MapCodec<? extends Power>>> POWER_TYPE = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "power_type"));
    /**
     * Created from the key declared just above. A power whose "type" names no codec registered
     * here cannot be decoded.
     */
    public static final Registry<MapCodec<? extends Power>> POWER_TYPE_REGISTRY = new RegistryBuilder<>(POWER_TYPE).create();
    /**
     * The datapack registry of powers, read from data/<ns>/origins/power/.
     */
    public static final ResourceKey<Registry<Power>> POWER_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "power"));

    private PowerRegistries() {
    }
}
