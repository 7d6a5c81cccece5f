// Stand-in for NeoForge's PlayerEvent: events about a player, logging out and cloning on respawn
// among them.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return this.player;
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    /**
     * Clone has no death flag here, while NeoForge's Clone reports through isWasDeath whether the
     * respawn followed a death.
     */
    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(Player player, Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() {
            return this.original;
        }
    }
}
