// Stand-in for Walkers' PlayerAbilities: the shape ability cooldown, counted down each tick.
package tocraft.walkers.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class PlayerAbilities {
    private static final Map<UUID, Integer> COOLDOWNS = new ConcurrentHashMap<>();

    private PlayerAbilities() {
    }

    public static int getCooldown(Player player) {
        return COOLDOWNS.getOrDefault(player.getUUID(), 0);
    }

    public static void setCooldown(Player player, int cooldown) {
        COOLDOWNS.put(player.getUUID(), cooldown);
    }

    public static boolean canUseAbility(Player player) {
        return getCooldown(player) <= 0;
    }

    public static void tick(Player player) {
        COOLDOWNS.computeIfPresent(player.getUUID(), (uuid, cooldown) -> Math.max(0, cooldown - 1));
    }

    /**
     * The stand-in has no clients to send the cooldown to.
     */
    public static void sync(ServerPlayer player) {
    }
}
