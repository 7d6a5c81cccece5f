// Stand-in for the game's EntityType: a kind of entity, which creates entities and is in tags.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Only these three of the game's entity types exist here.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("minecraft:player", null);
    public static final EntityType<Mob> ZOMBIE = register("minecraft:zombie", Mob::new);
    public static final EntityType<Mob> PIG = register("minecraft:pig", Mob::new);
    private final @Nullable EntityFactory<T> factory;

    public EntityType(@Nullable EntityFactory<T> factory) {
        this.factory = factory;
    }

    public static <T extends Entity> EntityType<T> register(String id, @Nullable EntityFactory<T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse(id), new EntityType<>(factory));
    }

    public @Nullable T create(Level level) {
        return this.factory == null ? null : this.factory.create(this, level);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.getHolder(BuiltInRegistries.ENTITY_TYPE.getKey(this)).map(holder -> holder.is(tag)).orElse(false);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
