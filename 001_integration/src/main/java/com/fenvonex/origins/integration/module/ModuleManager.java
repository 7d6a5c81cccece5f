/*
 * Finds classes marked with ModuleEntry in the mod scan data, checks each one's target mods and
 * version bounds, then builds and initializes those whose dependencies are all met. Discovery
 * fills ALL_MODULES; loading puts working instances into ENABLED_MODULES, and a listener added at
 * the end calls process on each of them during common setup. Both maps keep insertion order, so
 * init, logging and process follow discovery order.
 */
package com.fenvonex.origins.integration.module;

import com.fenvonex.origins.integration.OriginsIntegration;

import java.lang.annotation.ElementType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.language.ModFileScanData;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.Type;

public final class ModuleManager {
    /**
     * Every discovered module by id, including unavailable ones; the first entry for an id wins.
     */
    private static final Map<String, ModuleData> ALL_MODULES = new LinkedHashMap<>();
    /**
     * Modules built and initialized without error; an entry is removed if its init or event
     * registration throws.
     */
    private static final Map<String, Module> ENABLED_MODULES = new LinkedHashMap<>();
    /**
     * Guards against a second load, which would rediscover modules and add the setup listener
     * twice.
     */
    private static boolean loaded;

    private ModuleManager() {
    }

    public static void loadModules(IEventBus modBus) {
        if (loaded) return;
        // Set before discovery, so an exception thrown during discovery still prevents a later
        // retry.
        loaded = true;
        discoverModules();
        for (ModuleData data : ALL_MODULES.values()) {
            if (!data.isEnabled()) {
                OriginsIntegration.LOGGER.info("Skipping integration module {}: {}", data.id(), data.status());
                continue;
            }
            // Null means construction failed and was already logged; the module never enters the
            // enabled map.
            Module module = createModule(data);
            if (module == null) continue;
            // Added before init so the module is present while its hooks run; a failure below
            // takes it back out, but this code does not remove listeners it had already
            // registered.
            ENABLED_MODULES.put(data.id(), module);
            // LinkageError is caught as well, so a module whose code touches absent classes is
            // dropped instead of stopping the whole load.
            try {
                module.init(modBus);
                module.registerEvents(modBus, NeoForge.EVENT_BUS);
                // Client hooks run only on the physical client; on a dedicated server initClient
                // and registerClientEvents are never called.
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    module.initClient();
                    module.registerClientEvents(modBus, NeoForge.EVENT_BUS);
                }
            } catch (Exception | LinkageError exception) {
                ENABLED_MODULES.remove(data.id());
                OriginsIntegration.LOGGER.error("Failed to initialize integration module {}", data.id(), exception);
            }
        }
        OriginsIntegration.LOGGER.info("Initialized {} integration modules: {}", ENABLED_MODULES.size(), ENABLED_MODULES.keySet());
        // postProcess reads ENABLED_MODULES when setup fires, so it only sees modules that
        // survived init.
        modBus.addListener(ModuleManager::postProcess);
    }

    public static List<ModuleData> getAllModules() {
        // Immutable copy in discovery order, unavailable modules included.
        return List.copyOf(ALL_MODULES.values());
    }

    public static Map<String, Module> getEnabledModules() {
        // Read-only view that still reflects later changes to the map.
        return Collections.unmodifiableMap(ENABLED_MODULES);
    }

    private static void discoverModules() {
        // Comparing ASM types against the scanned annotations keeps module classes unloaded during
        // discovery.
        ModList.get().getAllScanData().stream()
                .flatMap(scanData -> scanData.getAnnotations().stream())
                .filter(data -> data.annotationType().equals(Type.getType(ModuleEntry.class)))
                .filter(data -> data.targetType() == ElementType.TYPE)
                .map(ModuleManager::parseModule)
                .forEach(data -> {
                    // A later module with the same id is logged with its class name and discarded.
                    ModuleData previous = ALL_MODULES.putIfAbsent(data.id(), data);
                    if (previous != null)
                        OriginsIntegration.LOGGER.warn("Ignoring duplicate integration module id {} from {}", data.id(), data.className());
                });
        OriginsIntegration.LOGGER.info("Discovered {} integration module(s): {}", ALL_MODULES.size(), ALL_MODULES.keySet());
    }

    // Reads the annotation values from scan data, so module classes are not loaded here
    private static ModuleData parseModule(ModFileScanData.AnnotationData annotation) {
        Map<String, Object> values = annotation.annotationData();
        String id = values.get("id").toString();
        List<DependencyData> dependencies = new ArrayList<>();
        // When target is not a list no dependencies are recorded, and allMatch over an empty list
        // then marks the module enabled.
        Object targets = values.get("target");
        if (targets instanceof List<?> targetList) {
            for (Object target : targetList) {
                if (!(target instanceof Map<?, ?> targetValues)) continue;
                Object modId = targetValues.get("value");
                // Entries without a mod id are skipped; missing bounds become empty strings, which
                // getDependencyData treats as no bound.
                if (modId == null) continue;
                Object minVersion = targetValues.get("minVersion");
                Object maxVersion = targetValues.get("maxVersion");
                // Each dependency's status is resolved here, once, against the current mod list,
                // and stored in the record.
                dependencies.add(getDependencyData(modId.toString(), minVersion == null ? "" : minVersion.toString(), maxVersion == null ? "" : maxVersion.toString()));
            }
        }
        // memberName is the annotated class's name, used later by Class.forName.
        return new ModuleData(id, annotation.memberName(), List.copyOf(dependencies));
    }

    private static Module createModule(ModuleData data) {
        try {
            // Class loading happens only here, for enabled modules, so a class tied to an absent
            // mod is never touched; it needs an accessible no-argument constructor, otherwise the
            // error is logged and null is returned.
            Class<?> type = Class.forName(data.className());
            Object instance = type.getDeclaredConstructor().newInstance();
            if (instance instanceof Module module) return module;
            OriginsIntegration.LOGGER.error("Integration module {} does not implement Module", data.className());
        } catch (ReflectiveOperationException | LinkageError exception) {
            OriginsIntegration.LOGGER.error("Failed to create integration module {}", data.id(), exception);
        }
        return null;
    }

    /**
     * Each module's failure is logged on its own, so one bad module does not stop the rest from
     * processing.
     */
    private static void postProcess(FMLCommonSetupEvent event) {
        for (Map.Entry<String, Module> entry : ENABLED_MODULES.entrySet()) {
            try {
                entry.getValue().process();
                if (FMLEnvironment.dist == Dist.CLIENT) entry.getValue().processClient();
            } catch (Exception | LinkageError exception) {
                OriginsIntegration.LOGGER.error("Failed to process integration module {}", entry.getKey(), exception);
            }
        }
    }

    private static Optional<ArtifactVersion> getModVersion(String id) {
        // Empty when the mod is not loaded; otherwise the version from its mod info.
        return ModList.get().getModContainerById(id).map(ModContainer::getModInfo).map(IModInfo::getVersion);
    }

    /**
     * Checks run in order missing, minimum, maximum, and only the first failure is reported.
     * Bounds are inclusive: with installed 2.1.0, a min of 2.0 and a max of 2.1.0 both pass, while
     * a max of 2.0 gives VERSION_TOO_HIGH.
     */
    public static DependencyData getDependencyData(String id, String minVersion, String maxVersion) {
        Optional<ArtifactVersion> version = getModVersion(id);
        if (version.isEmpty()) return new DependencyData(id, minVersion, maxVersion, DependencyStatus.MISSING);
        if (!minVersion.isEmpty() && version.get().compareTo(new DefaultArtifactVersion(minVersion)) < 0)
            return new DependencyData(id, minVersion, maxVersion, DependencyStatus.VERSION_TOO_LOW);
        if (!maxVersion.isEmpty() && version.get().compareTo(new DefaultArtifactVersion(maxVersion)) > 0)
            return new DependencyData(id, minVersion, maxVersion, DependencyStatus.VERSION_TOO_HIGH);
        return new DependencyData(id, minVersion, maxVersion, DependencyStatus.PRESENT);
    }

    public record ModuleData(String id, String className, List<DependencyData> dependencies) {
        /**
         * Computed on each call from the stored dependency statuses, which were fixed at parse
         * time.
         */
        public ModuleStatus status() {
            return this.dependencies.stream().allMatch(DependencyData::isSatisfied) ? ModuleStatus.ENABLED : ModuleStatus.UNAVAILABLE;
        }

        public boolean isEnabled() {
            return this.status() == ModuleStatus.ENABLED;
        }
    }

    public record DependencyData(String id, String minVersion, String maxVersion, DependencyStatus status) {
        /**
         * Only PRESENT counts, so a missing mod or either version mismatch disables the module
         * that owns it.
         */
        public boolean isSatisfied() {
            return this.status == DependencyStatus.PRESENT;
        }
    }

    public enum ModuleStatus {
        ENABLED,
        UNAVAILABLE
    }

    public enum DependencyStatus {
        PRESENT,
        MISSING,
        VERSION_TOO_LOW,
        VERSION_TOO_HIGH
    }
}
