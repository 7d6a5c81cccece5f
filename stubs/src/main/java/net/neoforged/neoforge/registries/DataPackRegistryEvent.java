// Stand-in for NeoForge's DataPackRegistryEvent: fired on each mod bus so a mod declares the
// registries that datapacks fill.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public abstract class DataPackRegistryEvent extends Event {
    public static class NewRegistry extends DataPackRegistryEvent {
        private final List<RegistryDataLoader.RegistryData<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
            this.registries.add(new RegistryDataLoader.RegistryData<>(key, codec));
        }

        public List<RegistryDataLoader.RegistryData<?>> getRegistries() {
            return this.registries;
        }
    }
}
