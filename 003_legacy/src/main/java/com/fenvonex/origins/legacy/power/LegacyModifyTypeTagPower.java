/*
 * Defines a power that makes its holder count as being in an entity type tag when the in-tag
 * condition tests it. A static cache maps each entity type tag to the tags it directly references,
 * and the tag loader replaces that cache on each load. The public appliesTo checks each active
 * power of this type against a tested tag. Through the private recursion, a power also matches
 * when the tested tag reaches the power's tag through references.
 */
package com.fenvonex.origins.legacy.power;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.NotNull;

public final class LegacyModifyTypeTagPower extends Power {
    /**
     * volatile so that a cache swapped in by a reload is seen by other threads. It starts empty,
     * so before any load only exact tag matches apply.
     */
    private static volatile Map<ResourceLocation, Set<ResourceLocation>> ENTITY_TYPE_SUB_TAGS = Map.of();
    public static final DeferredRegister<MapCodec<? extends Power>> REGISTRY = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_legacy_support");
    public static final MapCodec<LegacyModifyTypeTagPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            TagKey.codec(Registries.ENTITY_TYPE).fieldOf("tag").forGetter(LegacyModifyTypeTagPower::tag)
    ).apply(instance, LegacyModifyTypeTagPower::new));
    public static final DeferredHolder<MapCodec<? extends Power>, MapCodec<LegacyModifyTypeTagPower>> TYPE = REGISTRY.register("modify_type_tag", () -> CODEC);

    private final TagKey<EntityType<?>> tag;

    public LegacyModifyTypeTagPower(BaseSettings settings, TagKey<EntityType<?>> tag) {
        super(settings);
        this.tag = tag;
    }

    public TagKey<EntityType<?>> tag() {
        return this.tag;
    }

    /**
     * Entities without origin data, or without such a power, yield false.
     */
    public static boolean appliesTo(Entity entity, TagKey<EntityType<?>> testedTag) {
        return OriginDataHolder.optional(entity)
                .map(holder -> holder.streamActivePowers(LegacyModifyTypeTagPower.class).anyMatch(power -> power.appliesTo(testedTag)))
                .orElse(false);
    }

    public static void setEntityTypeSubTags(Map<ResourceLocation, Set<ResourceLocation>> subTags) {
        // Copies the outer map, so later changes to the caller's map don't reach the cache, and
        // the new cache is published in a single write.
        ENTITY_TYPE_SUB_TAGS = Map.copyOf(subTags);
    }

    private boolean appliesTo(TagKey<EntityType<?>> testedTag) {
        // Each check gets a fresh visited set, so one test's walk never blocks another's.
        return appliesTo(this.tag.location(), testedTag.location(), new HashSet<>());
    }

    /**
     * Walks down from the tested tag through its referenced tags. For example, if #a references #b
     * and the power's tag is #b, testing #a matches, but testing #b does not match a power on #a.
     * Each tag is walked once, so tags that reference each other end the walk.
     */
    private static boolean appliesTo(ResourceLocation targetTag, ResourceLocation testedTag, Set<ResourceLocation> visited) {
        if (targetTag.equals(testedTag))
            return true;
        // visited.add returns false for a tag already walked, which ends that branch, and a tag
        // missing from the cache has no references to follow. With #a -> {#b, #c}, #c -> {#a} and
        // a power on #d, the walk visits a, b and c, add then rejects a, and the result is false.
        return visited.add(testedTag) && ENTITY_TYPE_SUB_TAGS.getOrDefault(testedTag, Set.of())
                .stream()
                .anyMatch(subTag -> appliesTo(targetTag, subTag, visited));
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
