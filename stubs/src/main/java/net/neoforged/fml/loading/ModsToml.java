// Stand-in for FML's mods.toml reading: the [[mods]], [[mixins]] and [[dependencies.<id>]] tables
// of every META-INF/neoforge.mods.toml on the class path, as plain key = "value" lines.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record ModsToml(URL location, List<Map<String, String>> mods, List<String> mixins, Map<String, List<String>> dependencies) {
    public static final String PATH = "META-INF/neoforge.mods.toml";

    public static List<ModsToml> findAll() {
        List<ModsToml> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(PATH)))
                try (InputStream stream = url.openStream()) {
                    files.add(parse(url, new String(stream.readAllBytes(), StandardCharsets.UTF_8)));
                }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return files;
    }

    static ModsToml parse(URL location, String text) {
        ModsToml toml = new ModsToml(location, new ArrayList<>(), new ArrayList<>(), new LinkedHashMap<>());
        Map<String, String> table = null;
        String tableName = "";
        for (String rawLine : text.split("\n")) {
            String line = rawLine.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[[")) {
                tableName = line.substring(2, line.indexOf("]]")).strip();
                table = new LinkedHashMap<>();
                if (tableName.equals("mods")) toml.mods.add(table);
                continue;
            }
            int equals = line.indexOf('=');
            if (table == null || equals < 0) continue;
            String key = line.substring(0, equals).strip();
            // Only one quote is stripped from each end, and a `#` comment after a value stays in
            // the value, unlike a TOML reader, which drops the comment and parses arrays, numbers
            // and escapes as such.
            String value = line.substring(equals + 1).strip().replaceAll("^\"|\"$", "");
            table.put(key, value);
            if (tableName.equals("mixins") && key.equals("config")) toml.mixins.add(value);
            if (tableName.startsWith("dependencies.") && key.equals("modId"))
                toml.dependencies.computeIfAbsent(tableName.substring("dependencies.".length()), ignored -> new ArrayList<>()).add(value);
        }
        return toml;
    }
}
