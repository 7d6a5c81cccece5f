// Stand-in for NeoForge's EntityCapability: an object that an entity exposes through providers
// that mods register.
package net.neoforged.neoforge.capabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public final class EntityCapability<T, C> {
    private final List<BiFunction<Entity, C, T>> providers = new CopyOnWriteArrayList<>();

    public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> type) {
        return new EntityCapability<>();
    }

    /**
     * What RegisterCapabilitiesEvent.registerEntity does; a provider answers null for entities it
     * does not serve.
     */
    public void registerProvider(BiFunction<Entity, C, T> provider) {
        this.providers.add(provider);
    }

    public @Nullable T getCapability(Entity entity, C context) {
        for (BiFunction<Entity, C, T> provider : this.providers) {
            T value = provider.apply(entity, context);
            if (value != null) return value;
        }
        return null;
    }
}
