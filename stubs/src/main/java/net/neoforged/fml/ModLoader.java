// Stand-in for FML's mod loading: finds the mods from their mods.toml files, scans their classes
// with ASM, constructs each @Mod class with its own mod bus in dependency order, registers the
// @EventBusSubscriber classes on the game bus, then fires the registry and common setup events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.ElementType;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.Bootstrap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.ModsToml;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.language.ModFileScanData;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class ModLoader {
    private static final Type MOD = Type.getType(Mod.class);
    private static final Type SUBSCRIBER = Type.getType(EventBusSubscriber.class);
    private static List<RegistryDataLoader.RegistryData<?>> datapackRegistries = List.of();

    private ModLoader() {
    }

    /**
     * Loads every mod on the class path but the left-out ones, as if their jars were missing.
     */
    public static ModList load(Set<String> leftOut) {
        Bootstrap.bootStrap();
        Map<String, ModsToml> files = new LinkedHashMap<>();
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        List<ModFileScanData> scanData = new ArrayList<>();
        for (ModsToml toml : ModsToml.findAll()) {
            scanData.add(scan(toml));
            for (Map<String, String> mod : toml.mods())
                if (!leftOut.contains(mod.get("modId"))) files.put(mod.get("modId"), toml);
        }
        for (String modId : sortByDependencies(files)) {
            // The version is taken as written; FML would first fill in a ${file.jarVersion}
            // placeholder from the jar.
            IModInfo info = new ModInfo(modId, new DefaultArtifactVersion(files.get(modId).mods().stream()
                    .filter(mod -> mod.get("modId").equals(modId)).findFirst().orElseThrow().get("version")));
            mods.put(modId, new ModContainer(info, BusBuilder.builder().build()));
        }
        ModList modList = new ModList(mods, scanData);
        Map<String, String> modClasses = new HashMap<>();
        List<ModFileScanData.AnnotationData> subscribers = new ArrayList<>();
        for (ModFileScanData data : scanData)
            for (ModFileScanData.AnnotationData annotation : data.getAnnotations()) {
                if (annotation.annotationType().equals(MOD)) modClasses.put((String) annotation.annotationData().get("value"), annotation.memberName());
                if (annotation.annotationType().equals(SUBSCRIBER)) subscribers.add(annotation);
            }
        try {
            for (ModContainer mod : mods.values())
                if (modClasses.containsKey(mod.getModId()))
                    Class.forName(modClasses.get(mod.getModId())).getConstructor(IEventBus.class).newInstance(mod.getEventBus());
            // Every subscriber goes on the game bus, its bus and dist settings ignored; one with
            // no modid is dropped, where FML takes the owning mod's id.
            for (ModFileScanData.AnnotationData subscriber : subscribers)
                if (mods.containsKey((String) subscriber.annotationData().getOrDefault("modid", "")))
                    NeoForge.EVENT_BUS.register(Class.forName(subscriber.memberName()));
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Failed to construct mods", exception);
        }
        NewRegistryEvent newRegistries = post(mods, new NewRegistryEvent());
        newRegistries.getRegistries().forEach(BuiltInRegistries::register);
        datapackRegistries = List.copyOf(post(mods, new DataPackRegistryEvent.NewRegistry()).getRegistries());
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRY.stream().toList()))
            post(mods, new RegisterEvent(registry));
        // Unlike FML, no construct, side-specific setup, inter-mod or load-complete events are
        // fired.
        post(mods, new FMLCommonSetupEvent());
        return modList;
    }

    public static List<RegistryDataLoader.RegistryData<?>> getDatapackRegistries() {
        return datapackRegistries;
    }

    private static <E extends Event> E post(Map<String, ModContainer> mods, E event) {
        mods.values().forEach(mod -> mod.getEventBus().post(event));
        return event;
    }

    private static List<String> sortByDependencies(Map<String, ModsToml> files) {
        List<String> sorted = new ArrayList<>();
        Set<String> visiting = new HashSet<>();
        for (String modId : files.keySet()) visit(modId, files, sorted, visiting);
        return sorted;
    }

    /**
     * A dependency that is absent or closes a cycle is skipped with no error; FML reports a cycle
     * or a missing required mod.
     */
    private static void visit(String modId, Map<String, ModsToml> files, List<String> sorted, Set<String> visiting) {
        if (sorted.contains(modId) || !files.containsKey(modId) || !visiting.add(modId)) return;
        for (String dependency : files.get(modId).dependencies().getOrDefault(modId, List.of()))
            visit(dependency, files, sorted, visiting);
        sorted.add(modId);
    }

    private static ModFileScanData scan(ModsToml toml) {
        Set<ModFileScanData.AnnotationData> annotations = new java.util.LinkedHashSet<>();
        try {
            if (toml.location().getProtocol().equals("jar")) {
                Path jar = Path.of(((JarURLConnection) toml.location().openConnection()).getJarFileURL().toURI());
                try (FileSystem fileSystem = FileSystems.newFileSystem(jar)) {
                    scanClasses(fileSystem.getPath("/"), annotations);
                }
            } else
                scanClasses(Path.of(toml.location().toURI()).getParent().getParent(), annotations);
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException("Failed to scan " + toml.location(), exception);
        }
        return new ModFileScanData(annotations);
    }

    private static void scanClasses(Path root, Set<ModFileScanData.AnnotationData> annotations) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList())
                try (InputStream stream = Files.newInputStream(file)) {
                    new ClassReader(stream).accept(new ClassVisitor(Opcodes.ASM9) {
                        private Type type;

                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            this.type = Type.getObjectType(name);
                        }

                        // Only class annotations are recorded, each marked as on a type; FML also
                        // records those on fields and methods.
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            Map<String, Object> values = new HashMap<>();
                            annotations.add(new ModFileScanData.AnnotationData(Type.getType(descriptor), ElementType.TYPE, this.type, this.type.getClassName(), values));
                            return new ValueCollector(values::put);
                        }
                    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
        }
    }

    /**
     * Collects annotation values as FML does: a nested annotation becomes a map of its values and an
     * array a list.
     */
    private static final class ValueCollector extends AnnotationVisitor {
        private final java.util.function.BiConsumer<String, Object> sink;

        private ValueCollector(java.util.function.BiConsumer<String, Object> sink) {
            super(Opcodes.ASM9);
            this.sink = sink;
        }

        @Override
        public void visit(String name, Object value) {
            this.sink.accept(name, value);
        }

        @Override
        public void visitEnum(String name, String descriptor, String value) {
            // Keeps only the constant's name, where FML keeps an enum holder with the type as
            // well.
            this.sink.accept(name, value);
        }

        @Override
        public AnnotationVisitor visitAnnotation(String name, String descriptor) {
            Map<String, Object> values = new HashMap<>();
            this.sink.accept(name, values);
            return new ValueCollector(values::put);
        }

        @Override
        public AnnotationVisitor visitArray(String name) {
            List<Object> values = new ArrayList<>();
            this.sink.accept(name, values);
            return new ValueCollector((ignored, value) -> values.add(value));
        }
    }

    private record ModInfo(String getModId, ArtifactVersion getVersion) implements IModInfo {
    }
}
