// Stand-in for Walkers' PlayerShape: the shape a player has taken, if any.
package tocraft.walkers.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class PlayerShape {
    private static final Map<UUID, LivingEntity> SHAPES = new ConcurrentHashMap<>();

    private PlayerShape() {
    }

    public static @Nullable LivingEntity getCurrentShape(Player player) {
        return SHAPES.get(player.getUUID());
    }

    public static boolean updateShapes(ServerPlayer player, @Nullable LivingEntity shape) {
        if (shape == null) SHAPES.remove(player.getUUID());
        else SHAPES.put(player.getUUID(), shape);
        // Always true here; in Walkers a cancelled shape swap makes this false.
        return true;
    }
}
