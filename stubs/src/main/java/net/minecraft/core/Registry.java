// Stand-in for the game's Registry: values by id, key and numeric id, and their tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable T get(@Nullable ResourceLocation id);

    @Nullable ResourceLocation getKey(T value);

    int getId(@Nullable T value);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    Set<ResourceLocation> keySet();

    Stream<T> stream();

    default int size() {
        return this.keySet().size();
    }

    default Optional<T> getOptional(@Nullable ResourceLocation id) {
        return Optional.ofNullable(this.get(id));
    }

    default boolean containsKey(ResourceLocation id) {
        return this.keySet().contains(id);
    }

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return this.getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key() + ": " + key));
    }

    default Codec<T> byNameCodec() {
        // Encoding a value not in the registry hands null on here, where the game's codec gives an
        // error result.
        return ResourceLocation.CODEC.comapFlatMap(id -> this.getOptional(id).map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key().location() + ": " + id)), this::getKey);
    }

    default Codec<Holder<T>> holderByNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(id -> this.getHolder(id).map(holder -> DataResult.<Holder<T>>success(holder))
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key().location() + ": " + id)), holder -> this.getKey(holder.value()));
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((WritableRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value, RegistrationInfo.BUILT_IN);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return ((WritableRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value, RegistrationInfo.BUILT_IN);
    }
}
