// Stand-in for the game's Level: game time, weather, water and the entities in it. Blocks are only
// water or not.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public final boolean isClientSide;
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final RegistryAccess registryAccess;
    private final Set<BlockPos> water = new HashSet<>();
    protected long gameTime;
    private boolean raining;

    protected Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /**
     * Ignores the position: unlike the game, every block gets rain while it rains, even under a
     * roof.
     */
    public boolean isRainingAt(BlockPos pos) {
        return this.raining;
    }

    public boolean isWaterAt(BlockPos pos) {
        return this.water.contains(pos);
    }

    public void setWater(BlockPos pos, boolean water) {
        if (water) this.water.add(pos);
        else this.water.remove(pos);
    }

    /**
     * Always succeeds, even for an entity already added.
     */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        this.entities.put(entity.getUUID(), entity);
        return true;
    }

    public @Nullable Entity getEntity(UUID uuid) {
        return this.entities.get(uuid);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(this.entities.values());
    }
}
