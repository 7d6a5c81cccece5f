// Stand-in for NeoForge's NewRegistryEvent: fired on each mod bus so a mod adds its own registries.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;

public class NewRegistryEvent extends Event {
    private final List<Registry<?>> registries = new ArrayList<>();

    public <T> void register(Registry<T> registry) {
        this.registries.add(registry);
    }

    public List<Registry<?>> getRegistries() {
        return this.registries;
    }
}
