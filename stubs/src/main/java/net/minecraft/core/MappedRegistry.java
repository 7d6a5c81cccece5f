// Stand-in for the game's MappedRegistry: the one registry implementation, with its lookup maps.
package net.minecraft.core;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Reference2IntMap<T> toId = new Reference2IntOpenHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceKey<T>, RegistrationInfo> registrationInfos = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        this.toId.defaultReturnValue(-1);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo info) {
        // Only a repeated location is refused here; the game's registry also rejects a value
        // registered twice and any write once frozen.
        if (this.byLocation.containsKey(key.location()))
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(key);
        holder.bindValue(value);
        this.toId.put(value, this.byId.size());
        this.byId.add(holder);
        this.byLocation.put(key.location(), holder);
        this.byValue.put(value, holder);
        this.registrationInfos.put(key, info);
        return holder;
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : this.byLocation.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = this.byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override
    public int getId(T value) {
        return this.toId.getInt(value);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(this.byLocation.get(id));
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return this.getHolder(key.location());
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return this.byLocation.keySet();
    }

    @Override
    public Stream<T> stream() {
        return this.byId.stream().map(Holder.Reference::value);
    }

    /**
     * Replaces the tags of every entry with the loaded ones.
     */
    public void bindTags(Map<TagKey<T>, ? extends Collection<Holder.Reference<T>>> loaded) {
        for (Holder.Reference<T> holder : this.byId)
            holder.bindTags(loaded.entrySet().stream().filter(entry -> entry.getValue().contains(holder)).map(Map.Entry::getKey).collect(Collectors.toSet()));
    }
}
