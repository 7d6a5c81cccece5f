package com.fenvonex.origins.data.badge;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

/**
 * A badge shown beside a power, by its type.
 */
public record Badge(ResourceLocation type) {
    public static final Codec<Badge> CODEC = ResourceLocation.CODEC.fieldOf("type").xmap(Badge::new, Badge::type).codec();
}
