// Stand-in for the game's BuiltInRegistries: the registries filled by code, and the root registry
// that holds every registry, the mods' own included.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(net.minecraft.resources.ResourceLocation.withDefaultNamespace("root")));
    /**
     * ITEM and ENTITY_TYPE are plain registries here; in the game they are defaulted registries,
     * whose defaults are air and pig.
     */
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE);
    public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        return register(new MappedRegistry<>(key));
    }

    public static <T> Registry<T> register(Registry<T> registry) {
        Registry.register(REGISTRY, registry.key().location(), registry);
        return registry;
    }
}
