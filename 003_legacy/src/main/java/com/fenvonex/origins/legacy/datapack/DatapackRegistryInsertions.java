/*
 * Collects insertion callbacks per registry key, and when apply is called for a registry it runs
 * that registry's callbacks in the order they were added, all against one shared Context. It then
 * passes the same context to FabricDatapackLoader so that Fabric-format files load after the
 * callbacks. Context.registerOrReplace is the single write path. It adds a new entry, or for an id
 * already present it calls replace, which edits MappedRegistry internals through mixin accessors.
 * A callback only takes effect if it is registered before apply runs for its registry.
 */
package com.fenvonex.origins.legacy.datapack;

import com.fenvonex.origins.legacy.OriginsLegacySupport;
import com.fenvonex.origins.legacy.mixin.HolderReferenceAccessor;
import com.fenvonex.origins.legacy.mixin.MappedRegistryAccessor;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.Lifecycle;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class DatapackRegistryInsertions {
    /**
     * The copy-on-write lists let register run while apply is iterating. The running loop walks a
     * snapshot, so callbacks added mid-apply only run on a later apply.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, List<Insertion<?>>> INSERTIONS = new ConcurrentHashMap<>();
    /**
     * Every entry this class adds or replaces gets this info: no known-pack data and an
     * experimental lifecycle.
     */
    private static final RegistrationInfo LEGACY_REGISTRATION_INFO = new RegistrationInfo(Optional.empty(), Lifecycle.experimental());

    private DatapackRegistryInsertions() {
    }

    public static <T> void register(ResourceKey<Registry<T>> registryKey, Insertion<T> insertion) {
        Objects.requireNonNull(registryKey, "registryKey");
        Objects.requireNonNull(insertion, "insertion");
        // Duplicates are not filtered, so the same insertion registered twice runs twice.
        INSERTIONS.computeIfAbsent(registryKey, ignored -> new CopyOnWriteArrayList<>()).add(insertion);
    }

    public static <T> void registerOrReplace(ResourceKey<Registry<T>> registryKey, ResourceLocation id, ValueFactory<T> factory) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(factory, "factory");
        // The factory is called only when apply runs the insertion, so it can read the context's
        // resource manager and lookup at load time.
        register(registryKey, context -> context.registerOrReplace(id, factory.create(context)));
    }

    @SuppressWarnings("unchecked")
    public static <T> void apply(WritableRegistry<T> registry, ResourceManager resourceManager, RegistryOps.RegistryInfoLookup registryInfoLookup, Decoder<T> codec) {
        // A registry with no callbacks still falls through to the Fabric file load below.
        List<Insertion<?>> insertions = INSERTIONS.get(registry.key());
        Context<T> context = new Context<>(registry, resourceManager, registryInfoLookup);
        if (insertions != null) {
            OriginsLegacySupport.LOGGER.info("Applying {} generated datapack insertion callback(s) to registry {}", insertions.size(), registry.key().location());
            for (Insertion<?> uncastInsertion : insertions) {
                // The unchecked cast holds because register pairs every Insertion<T> with a
                // ResourceKey<Registry<T>>, and the list is looked up by this registry's own key.
                Insertion<T> insertion = (Insertion<T>) uncastInsertion;
                insertion.insert(context);
            }
        }
        // Fabric files load after the callbacks, so a Fabric file with a callback's id replaces
        // the callback's value.
        FabricDatapackLoader.load(context, codec);
    }

    @FunctionalInterface
    public interface Insertion<T> {
        void insert(Context<T> context);
    }

    @FunctionalInterface
    public interface ValueFactory<T> {
        T create(Context<T> context);
    }

    public static final class Context<T> {
        private final WritableRegistry<T> registry;
        private final ResourceManager resourceManager;
        private final RegistryOps.RegistryInfoLookup registryInfoLookup;

        private Context(WritableRegistry<T> registry, ResourceManager resourceManager, RegistryOps.RegistryInfoLookup registryInfoLookup) {
            this.registry = registry;
            this.resourceManager = resourceManager;
            this.registryInfoLookup = registryInfoLookup;
        }

        public WritableRegistry<T> registry() {
            return this.registry;
        }

        public ResourceManager resourceManager() {
            return this.resourceManager;
        }

        public RegistryOps.RegistryInfoLookup registryInfoLookup() {
            return this.registryInfoLookup;
        }

        /**
         * Returns true on both paths. An existing id is swapped in place and a new id is
         * registered under this registry's key.
         */
        public boolean registerOrReplace(ResourceLocation id, T value) {
            Objects.requireNonNull(id, "id");
            Objects.requireNonNull(value, "value");
            if (this.registry.containsKey(id)) {
                replace(this.registry, id, value);
                return true;
            }
            this.registry.register(ResourceKey.create(this.registry.key(), id), value, LEGACY_REGISTRATION_INFO);
            return true;
        }
    }

    // Swaps the value behind an existing entry in place, keeping its holder and numeric id.
    @SuppressWarnings("unchecked")
    private static <T> void replace(WritableRegistry<T> registry, ResourceLocation id, T value) {
        // Only MappedRegistry exposes the maps edited below; any other WritableRegistry makes
        // replace fail instead of silently adding a duplicate.
        if (!(registry instanceof MappedRegistry)) {
            throw new IllegalStateException("Cannot replace legacy datapack entry in unsupported registry " + registry.key());
        }

        MappedRegistryAccessor<T> accessor = (MappedRegistryAccessor<T>) registry;
        ResourceKey<T> key = ResourceKey.create(registry.key(), id);
        Holder.Reference<T> holder = registry.getHolderOrThrow(key);
        T previousValue = holder.value();
        // A negative id means the current value is missing from the registry's id map, so there is
        // no number to carry over.
        int numericId = registry.getId(previousValue);
        if (numericId < 0)
            throw new IllegalStateException("Legacy datapack entry has no numeric id: " + key);

        // Both reverse maps drop the old value and map the new one to the same holder and number.
        // Otherwise lookups by the new value would miss and the old value would still resolve.
        accessor.origins_legacy_support$getByValue().remove(previousValue);
        accessor.origins_legacy_support$getByValue().put(value, holder);
        Reference2IntMap<T> ids = accessor.origins_legacy_support$getToId();
        ids.removeInt(previousValue);
        ids.put(value, numericId);
        // The holder is rebound last, after the maps already point the new value at it.
        accessor.origins_legacy_support$getRegistrationInfos().put(key, LEGACY_REGISTRATION_INFO);
        ((HolderReferenceAccessor) holder).origins_legacy_support$bindValue(value);
    }
}
