// Stand-in for the game's RegistryDataLoader: fills each datapack registry from the entry files
// under data/<ns>/<registry dir>/, decoding each with the registry's codec; a bad entry is logged
// and skipped.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RegistryDataLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegistryDataLoader.class);

    private RegistryDataLoader() {
    }

    public static RegistryAccess load(ResourceManager resourceManager, List<RegistryData<?>> registries) {
        Map<ResourceKey<?>, Registry<?>> loaded = new LinkedHashMap<>();
        for (RegistryData<?> data : registries)
            loaded.put(data.key(), new MappedRegistry<>(data.key()));
        RegistryAccess access = new RegistryAccess(loaded);
        Map<ResourceKey<?>, Exception> errors = new LinkedHashMap<>();
        for (RegistryData<?> data : registries)
            load(resourceManager, access, data, errors);
        // Errors are only logged, and the partly filled registries are still returned; the game
        // logs them and then throws, stopping the load.
        errors.forEach((key, error) -> LOGGER.error("Failed to load registry entry {}: {}", key, error.getMessage()));
        return access;
    }

    @SuppressWarnings("unchecked")
    private static <E> void load(ResourceManager resourceManager, RegistryAccess access, RegistryData<E> data, Map<ResourceKey<?>, Exception> errors) {
        loadContentsIntoRegistry(resourceManager, access, (WritableRegistry<E>) access.registryOrThrow(data.key()), data.elementCodec(), errors);
    }

    static <E> void loadContentsIntoRegistry(ResourceManager resourceManager, RegistryOps.RegistryInfoLookup lookup, WritableRegistry<E> registry, Decoder<E> codec, Map<ResourceKey<?>, Exception> errors) {
        FileToIdConverter converter = FileToIdConverter.json(Registries.elementsDirPath(registry.key()));
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, lookup);
        for (Map.Entry<ResourceLocation, Resource> entry : converter.listMatchingResources(resourceManager).entrySet()) {
            ResourceKey<E> key = ResourceKey.create(registry.key(), converter.fileToId(entry.getKey()));
            try {
                loadElementFromResource(registry, codec, ops, key, entry.getValue(), new RegistrationInfo(Optional.of(entry.getValue().sourcePackId()), com.mojang.serialization.Lifecycle.stable()));
            } catch (Exception exception) {
                errors.put(key, exception);
            }
        }
    }

    static <E> void loadElementFromResource(WritableRegistry<E> registry, Decoder<E> codec, RegistryOps<JsonElement> ops, ResourceKey<E> key, Resource resource, RegistrationInfo info) throws IOException {
        try (Reader reader = resource.openAsReader()) {
            JsonElement json = JsonParser.parseReader(reader);
            E value = codec.parse(ops, json).getOrThrow();
            registry.register(key, value, info);
        }
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}
