/*
 * Entity condition that passes when the tested entity's type belongs to a given entity type tag.
 */
package com.fenvonex.origins.data.condition.builtin.entity;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.NotNull;

/**
 * Passes when the entity's type is in the entity type tag.
 */
public final class InTagCondition implements EntityCondition {
    /**
     * Only the tag key is stored. Membership is looked up on each test, so the result follows
     * whatever entity types the tag holds at that time.
     */
    public static final MapCodec<InTagCondition> CODEC = TagKey.codec(Registries.ENTITY_TYPE).fieldOf("tag").xmap(InTagCondition::new, condition -> condition.tag);
    private final TagKey<EntityType<?>> tag;

    public InTagCondition(TagKey<EntityType<?>> tag) {
        this.tag = tag;
    }

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        // An entity whose type is not in the tag, or a tag with no entries, gives false.
        return entity.getType().is(this.tag);
    }
}
