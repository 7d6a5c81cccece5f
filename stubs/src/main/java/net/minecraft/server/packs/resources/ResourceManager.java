// Stand-in for the game's ResourceManager: the data/ files of datapack folders, later packs on top.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = List.copyOf(packs);
    }

    /**
     * Every file under data/<namespace>/<directory>/, with the copy of each pack that has it, in
     * pack order.
     */
    public Map<ResourceLocation, List<Resource>> listResourceStacks(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, List<Resource>> stacks = new TreeMap<>();
        for (Path pack : this.packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.sorted().toList()) {
                    Path root = namespace.resolve(directory);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                            ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName() + ":" + directory + "/" + root.relativize(file).toString().replace('\\', '/'));
                            // A file whose path is not a valid id is skipped silently; the game
                            // logs a warning for each.
                            if (id != null && filter.test(id))
                                stacks.computeIfAbsent(id, ignored -> new ArrayList<>()).add(new Resource(pack.getFileName().toString(), file));
                        }
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return stacks;
    }

    public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> top = new TreeMap<>();
        this.listResourceStacks(directory, filter).forEach((id, stack) -> top.put(id, stack.getLast()));
        return top;
    }
}
