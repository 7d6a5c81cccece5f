// Stand-in for the game's RegistryAccess: the registries of a loaded world, built-in and datapack.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/**
 * This is a final class here, where the game's RegistryAccess is an interface.
 */
public final class RegistryAccess implements RegistryOps.RegistryInfoLookup {
    private final Map<ResourceKey<?>, Registry<?>> datapackRegistries;

    public RegistryAccess(Map<ResourceKey<?>, Registry<?>> datapackRegistries) {
        this.datapackRegistries = Map.copyOf(datapackRegistries);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = this.datapackRegistries.get(key);
        if (registry == null)
            registry = BuiltInRegistries.REGISTRY.get(key.location());
        return Optional.ofNullable((Registry<E>) registry);
    }

    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
        return this.registry(key);
    }
}
