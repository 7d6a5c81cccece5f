// Stand-in for the game's TagLoader: reads the tag files of one registry from every pack, then
// resolves them to elements, nested tags included.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.LoggerFactory;

public class TagLoader<T> {
    private final Function<ResourceLocation, Optional<? extends T>> idToValue;
    private final String directory;

    public TagLoader(Function<ResourceLocation, Optional<? extends T>> idToValue, String directory) {
        this.idToValue = idToValue;
        this.directory = directory;
    }

    public Map<ResourceLocation, List<EntryWithSource>> load(ResourceManager resourceManager) {
        Map<ResourceLocation, List<EntryWithSource>> tags = new HashMap<>();
        FileToIdConverter converter = FileToIdConverter.json(this.directory);
        converter.listMatchingResourceStacks(resourceManager).forEach((file, stack) -> {
            ResourceLocation id = converter.fileToId(file);
            for (Resource resource : stack) {
                try (Reader reader = resource.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<EntryWithSource> entries = tags.computeIfAbsent(id, ignored -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean())
                        entries.clear();
                    for (JsonElement value : json.getAsJsonArray("values"))
                        entries.add(new EntryWithSource(TagEntry.fromJson(value), resource.sourcePackId()));
                } catch (IOException exception) {
                    // An unreadable file stops the whole load here; the game logs it and goes on,
                    // as with any other bad tag file.
                    throw new UncheckedIOException(exception);
                } catch (RuntimeException exception) {
                    LoggerFactory.getLogger(TagLoader.class).error("Couldn't read tag {} from {}", id, resource.sourcePackId(), exception);
                }
            }
        });
        return tags;
    }

    public Map<ResourceLocation, Collection<T>> build(Map<ResourceLocation, List<EntryWithSource>> tags) {
        Map<ResourceLocation, Collection<T>> built = new HashMap<>();
        for (ResourceLocation id : tags.keySet())
            built.put(id, this.resolve(id, tags, new HashSet<>()));
        return built;
    }

    public Map<ResourceLocation, Collection<T>> loadAndBuild(ResourceManager resourceManager) {
        return this.build(this.load(resourceManager));
    }

    private Collection<T> resolve(ResourceLocation id, Map<ResourceLocation, List<EntryWithSource>> tags, Set<ResourceLocation> visiting) {
        Set<T> values = new LinkedHashSet<>();
        if (!visiting.add(id))
            return values;
        for (EntryWithSource entry : tags.getOrDefault(id, List.of())) {
            if (entry.entry().isTag())
                values.addAll(this.resolve(entry.entry().getId(), tags, visiting));
            else
                this.idToValue.apply(entry.entry().getId()).ifPresent(values::add);
        }
        visiting.remove(id);
        return values;
    }

    public record EntryWithSource(TagEntry entry, String source) {
    }
}
