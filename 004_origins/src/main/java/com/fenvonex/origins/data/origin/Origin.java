/*
 * Decoded origin listing the power ids it grants.
 */
package com.fenvonex.origins.data.origin;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * An origin: the powers it grants.
 */
public record Origin(List<ResourceLocation> powers) {
    /**
     * An origin file without "powers" decodes to an empty list.
     */
    public static final Codec<Origin> CODEC = ResourceLocation.CODEC.listOf().optionalFieldOf("powers", List.of()).xmap(Origin::new, Origin::powers).codec();
}
