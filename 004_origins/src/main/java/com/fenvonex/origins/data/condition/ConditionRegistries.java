/*
 * Builds the keys and registries that map condition type names to codecs for entity, bi-entity and
 * item conditions. The CODEC of each condition interface dispatches through one of these
 * registries.
 */
package com.fenvonex.origins.data.condition;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegistryBuilder;

public final class ConditionRegistries {
    public static final ResourceKey<Registry<MapCodec<? extends EntityCondition>>> ENTITY_CONDITION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "entity_condition"));
    public static final ResourceKey<Registry<MapCodec<? extends BiEntityCondition>>> BI_ENTITY_CONDITION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "bi_entity_condition"));
    public static final ResourceKey<Registry<MapCodec<? extends ItemCondition>>> ITEM_CONDITION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "item_condition"));
    /**
     * Each registry is created from the matching key above. The keys are declared first because
     * these initialisers read them, and static fields initialise in the order written.
     */
    public static final Registry<MapCodec<? extends EntityCondition>> ENTITY_CONDITION = new RegistryBuilder<>(ENTITY_CONDITION_KEY).create();
    public static final Registry<MapCodec<? extends BiEntityCondition>> BI_ENTITY_CONDITION = new RegistryBuilder<>(BI_ENTITY_CONDITION_KEY).create();
    /**
     * A name missing from one of these registries cannot be decoded by the matching condition
     * CODEC.
     */
    public static final Registry<MapCodec<? extends ItemCondition>> ITEM_CONDITION = new RegistryBuilder<>(ITEM_CONDITION_KEY).create();

    /**
     * Private because the class only holds constants.
     */
    private ConditionRegistries() {
    }
}
