// Stand-in for the game's RegistryOps: a format that also carries a registry lookup.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.core.Registry;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    /**
     * The lookup is held but never read here, unlike the game's RegistryOps, which hands it on to
     * registry-aware codecs.
     */
    private final RegistryInfoLookup lookup;

    private RegistryOps(DynamicOps<T> delegate, RegistryInfoLookup lookup) {
        this.delegate = delegate;
        this.lookup = lookup;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryInfoLookup lookup) {
        return new RegistryOps<>(delegate, lookup);
    }

    @Override
    public JsonElement toJson(T input) {
        return this.delegate.toJson(input);
    }

    @Override
    public T fromJson(JsonElement json) {
        return this.delegate.fromJson(json);
    }

    public interface RegistryInfoLookup {
        <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> registryKey);
    }
}
