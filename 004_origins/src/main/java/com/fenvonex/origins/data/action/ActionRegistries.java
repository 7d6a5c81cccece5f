/*
 * Holds the registry keys and the built registries of codecs for entity, bi-entity and item
 * actions, all under the origins namespace.
 */
package com.fenvonex.origins.data.action;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegistryBuilder;

public final class ActionRegistries {
    public static final ResourceKey<Registry<MapCodec<? extends EntityAction>>> ENTITY_ACTION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "entity_action"));
    public static final ResourceKey<Registry<MapCodec<? extends BiEntityAction>>> BI_ENTITY_ACTION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "bi_entity_action"));
    public static final ResourceKey<Registry<MapCodec<? extends ItemAction>>> ITEM_ACTION_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("origins", "item_action"));
    /**
     * The registries are built when the class is first loaded. Origins passes them to
     * NewRegistryEvent, and its deferred register fills ITEM_ACTION through ITEM_ACTION_KEY.
     */
    public static final Registry<MapCodec<? extends EntityAction>> ENTITY_ACTION = new RegistryBuilder<>(ENTITY_ACTION_KEY).create();
    public static final Registry<MapCodec<? extends BiEntityAction>> BI_ENTITY_ACTION = new RegistryBuilder<>(BI_ENTITY_ACTION_KEY).create();
    public static final Registry<MapCodec<? extends ItemAction>> ITEM_ACTION = new RegistryBuilder<>(ITEM_ACTION_KEY).create();

    private ActionRegistries() {
    }
}
