/*
 * For five origin-related registries, scans a per-registry data directory for JSON files, converts
 * each from the Fabric Origins layout and decodes it into the registry through the context. The
 * per-id file stacks are walked in the order listMatchingResourceStacks gives. A local map of
 * accepted priorities decides whether a later file for the same id replaces an earlier one.
 * Unsupported entries are skipped, and in the power registry they become EmptyPower placeholders.
 * Parse and decode errors are counted and logged without ending the scan, and one summary line
 * reports the LoadStats counters.
 */
package com.fenvonex.origins.legacy.datapack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenvonex.origins.accessor.ResourceLoadingOps;
import com.fenvonex.origins.data.badge.BadgeRegistries;
import com.fenvonex.origins.data.global_powers.GlobalPowersRegistries;
import com.fenvonex.origins.data.layer.LayerRegistries;
import com.fenvonex.origins.data.origin.OriginRegistries;
import com.fenvonex.origins.data.power.EmptyPower;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.legacy.OriginsLegacySupport;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

final class FabricDatapackLoader {
    /**
     * Registries missing from this map are not scanned at all.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, String> DIRECTORIES = Map.of(
            BadgeRegistries.BADGE_KEY, "badges",
            PowerRegistries.POWER_KEY, "powers",
            OriginRegistries.ORIGIN_KEY, "origins",
            LayerRegistries.LAYER_KEY, "origin_layers",
            GlobalPowersRegistries.GLOBAL_POWERS_KEY, "global_powers"
    );

    private FabricDatapackLoader() {
    }

    static <T> void load(DatapackRegistryInsertions.Context<T> context, Decoder<T> codec) {
        String directory = DIRECTORIES.get(context.registry().key());
        if (directory == null)
            return;

        LoadStats stats = new LoadStats(context.registry().key().location(), directory);
        FileToIdConverter converter = FileToIdConverter.json(directory);
        // Priorities live only for this call, so they compare files for the same id within one
        // registry load, not across loads.
        Map<ResourceLocation, Integer> priorities = new HashMap<>();
        for (Map.Entry<ResourceLocation, List<Resource>> entry : converter.listMatchingResourceStacks(context.resourceManager()).entrySet()) {
            if (!isFabricResource(directory, entry.getKey()))
                continue;

            // For example, the file data/ns/origins/human.json becomes the id ns:human.
            ResourceLocation id = converter.fileToId(entry.getKey());
            for (Resource resource : entry.getValue()) {
                // Counted before loading, so this total includes files that are later skipped,
                // unsupported or failed.
                stats.resourceFiles++;
                loadResource(context, codec, id, resource, priorities, stats);
            }
        }

        OriginsLegacySupport.LOGGER.info(
                "Fabric datapack scan for {} ({}): {} file(s), {} registered, {} replaced, {} priority skip(s), {} unsupported, {} failed",
                stats.registry, stats.directory, stats.resourceFiles, stats.registered, stats.replaced,
                stats.prioritySkipped, stats.unsupported, stats.failed);
    }

    // Files under origins/<badge|power|origin|layer|global_powers>/ belong to the native format, not Fabric origins.
    private static boolean isFabricResource(String directory, ResourceLocation resourceFile) {
        if (!directory.equals("origins"))
            return true;

        // Every other directory passes unchanged. Under "origins", a path such as
        // origins/power/fly.json is rejected, while origins/human.json is accepted.
        String relativePath = resourceFile.getPath().substring("origins/".length());
        return !relativePath.startsWith("badge/") && !relativePath.startsWith("power/")
                && !relativePath.startsWith("origin/") && !relativePath.startsWith("layer/")
                && !relativePath.startsWith("global_powers/");
    }

    private static <T> void loadResource(DatapackRegistryInsertions.Context<T> context, Decoder<T> codec,
                                         ResourceLocation id, Resource resource,
                                         Map<ResourceLocation, Integer> priorities, LoadStats stats) {
        try (Reader reader = resource.openAsReader()) {
            OriginsLegacySupport.LOGGER.info("Reading Fabric datapack entry {} from pack {} into registry {}", id, resource.sourcePackId(), stats.registry);
            JsonElement parsed = JsonParser.parseReader(reader);
            // A non-object root throws here, is caught below and is counted as failed.
            if (!parsed.isJsonObject())
                throw new IllegalArgumentException("root must be a JSON object");
            JsonObject converted = FabricJsonTransformer.transform(parsed.getAsJsonObject(), context.registry().key(), id);
            // The unsupported-type check runs on the converted JSON, not the original.
            FabricJsonTransformer.findUnsupportedType(converted).ifPresentOrElse(reason -> {
                stats.unsupported++;
                OriginsLegacySupport.LOGGER.warn("Skipping unsupported Fabric Origins entry {} from pack {}: {}", id, resource.sourcePackId(), reason);
                // Only the power registry gets an EmptyPower placeholder, and only while no file
                // for the id has been accepted. It records no priority, so any later supported
                // file for the id replaces it.
                if (!priorities.containsKey(id))
                    registerUnsupportedPowerPlaceholder(context, id);
            }, () -> loadConverted(context, codec, id, resource, priorities, converted, stats));
        } catch (Exception exception) {
            // Catches read, JSON parse and transform errors for this one file, so the loop moves
            // on to the next resource.
            stats.failed++;
            OriginsLegacySupport.LOGGER.error("Failed to read Fabric Origins entry {} from pack {} into registry {}", id, resource.sourcePackId(), stats.registry, exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void registerUnsupportedPowerPlaceholder(DatapackRegistryInsertions.Context<T> context, ResourceLocation id) {
        // In other registries an unsupported entry is only counted and logged; nothing is
        // registered.
        if (context.registry().key().equals(PowerRegistries.POWER_KEY))
            context.registerOrReplace(id, (T) new EmptyPower());
    }

    private static <T> void loadConverted(DatapackRegistryInsertions.Context<T> context, Decoder<T> codec,
                                          ResourceLocation id, Resource resource,
                                          Map<ResourceLocation, Integer> priorities,
                                          JsonObject converted, LoadStats stats) {
        try {
            // A missing loading_priority counts as 0. A non-numeric value throws and is counted as
            // failed by the outer catch.
            int priority = converted.has("loading_priority") ? converted.get("loading_priority").getAsInt() : 0;
            Integer previousPriority = priorities.get(id);
            // Ties keep the earlier file. For example, a first file with priority 0 is accepted, a
            // second with 0 is skipped and a third with 1 replaces it.
            if (previousPriority != null && priority <= previousPriority) {
                stats.prioritySkipped++;
                OriginsLegacySupport.LOGGER.info("Skipping Fabric datapack entry {} from pack {}: priority {} does not exceed previous priority {}",
                        id, resource.sourcePackId(), priority, previousPriority);
                return;
            }

            RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, context.registryInfoLookup());
            ResourceKey<T> entryKey = ResourceKey.create(context.registry().key(), id);
            ResourceLoadingOps resourceLoadingOps = (ResourceLoadingOps) ops;
            // Tags the ops with the entry key so that code reading it through ResourceLoadingOps
            // during parse knows which id is being decoded. The finally clears it even when parse
            // throws.
            resourceLoadingOps.origins$setKey(entryKey);
            try {
                DataResult<T> result = codec.parse(ops, converted);
                // resultOrPartial logs the error message and can still return a partial value,
                // which is then registered.
                Optional<T> decoded = result.resultOrPartial(message -> OriginsLegacySupport.LOGGER.error("Failed to convert Fabric Origins entry {} from pack {}: {}", id, resource.sourcePackId(), message));
                if (decoded.isEmpty()) {
                    stats.failed++;
                    return;
                }

                // Checked before registering, so "replaced" also counts ids first filled by a
                // callback or by an EmptyPower placeholder.
                boolean replacing = context.registry().containsKey(id);
                decoded.ifPresent(value -> {
                    context.registerOrReplace(id, value);
                    // The priority is recorded only after a successful registration, so failed or
                    // unsupported files never block later ones.
                    priorities.put(id, priority);
                    if (replacing)
                        stats.replaced++;
                    else
                        stats.registered++;
                    OriginsLegacySupport.LOGGER.info("Loaded Fabric datapack entry {} from pack {} into registry {} with priority {} ({})",
                            id, resource.sourcePackId(), stats.registry, priority, replacing ? "replaced" : "registered");
                });
            } finally {
                resourceLoadingOps.origins$setKey(null);
            }
        } catch (Exception exception) {
            stats.failed++;
            OriginsLegacySupport.LOGGER.error("Failed to convert Fabric Origins entry {} from pack {} into registry {}",
                    id, resource.sourcePackId(), stats.registry, exception);
        }
    }

    /**
     * Counters for one load call, reported once in the summary log line.
     */
    private static final class LoadStats {
        private final ResourceLocation registry;
        private final String directory;
        private int resourceFiles;
        private int registered;
        private int replaced;
        private int prioritySkipped;
        private int unsupported;
        private int failed;

        private LoadStats(ResourceLocation registry, String directory) {
            this.registry = registry;
            this.directory = directory;
        }
    }
}
