/*
 * Decoded entry listing power ids that apply to every player.
 */
package com.fenvonex.origins.data.global_powers;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Powers meant for every player.
 */
public record GlobalPowers(List<ResourceLocation> powers) {
    /**
     * A missing "powers" field decodes as an empty list.
     */
    public static final Codec<GlobalPowers> CODEC = ResourceLocation.CODEC.listOf().optionalFieldOf("powers", List.of()).xmap(GlobalPowers::new, GlobalPowers::powers).codec();
}
