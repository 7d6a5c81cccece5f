// Stand-in for the Fabric loader: reads every fabric.mod.json on the class path and calls each
// "main" entrypoint's onInitialize.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;

/**
 * Unlike Fabric, where FabricLoader is an interface, built-in ids such as minecraft and java never
 * count as loaded here.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = new LinkedHashSet<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return this.mods.contains(id);
    }

    public Set<String> getModIds() {
        return Collections.unmodifiableSet(this.mods);
    }

    public void launch() {
        List<String> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    this.mods.add(mod.get("id").getAsString());
                    if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("main"))
                        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
                            entrypoints.add(entrypoint.isJsonObject() ? entrypoint.getAsJsonObject().get("value").getAsString() : entrypoint.getAsString());
                }
            for (String entrypoint : entrypoints)
                ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Failed to run an entrypoint", exception);
        }
    }
}
