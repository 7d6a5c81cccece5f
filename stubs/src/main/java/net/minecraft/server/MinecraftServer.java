// Stand-in for the game's server: loads the datapack folders into the datapack registries and the
// entity type tags, then runs one level.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModLoader;

public final class MinecraftServer {
    private final ServerLevel level;

    private MinecraftServer(ServerLevel level) {
        this.level = level;
    }

    /**
     * Starts a server over the datapack folders, later folders on top; the mods must be loaded.
     */
    public static MinecraftServer start(List<Path> datapacks) {
        ResourceManager resourceManager = new ResourceManager(datapacks);
        MappedRegistry<EntityType<?>> entityTypes = (MappedRegistry<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE;
        Map<net.minecraft.resources.ResourceLocation, Collection<Holder.Reference<EntityType<?>>>> tags =
                new TagLoader<>(entityTypes::getHolder, Registries.tagsDirPath(Registries.ENTITY_TYPE)).loadAndBuild(resourceManager);
        entityTypes.bindTags(tags.entrySet().stream().collect(Collectors.toMap(entry -> TagKey.create(Registries.ENTITY_TYPE, entry.getKey()), Map.Entry::getValue)));
        RegistryAccess registryAccess = RegistryDataLoader.load(resourceManager, ModLoader.getDatapackRegistries());
        return new MinecraftServer(new ServerLevel(registryAccess));
    }

    public ServerLevel overworld() {
        return this.level;
    }

    public void tick() {
        this.level.tick();
    }
}
