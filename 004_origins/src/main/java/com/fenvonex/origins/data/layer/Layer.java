package com.fenvonex.origins.data.layer;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A layer: the origins a player picks one of.
 */
public record Layer(List<ResourceLocation> origins) {
    public static final Codec<Layer> CODEC = ResourceLocation.CODEC.listOf().optionalFieldOf("origins", List.of()).xmap(Layer::new, Layer::origins).codec();
}
