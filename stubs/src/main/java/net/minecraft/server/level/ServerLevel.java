// Stand-in for the game's ServerLevel: ticks its entities and players, posting the loader's tick
// events after each, and handles players joining, leaving, respawning and changing level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(RegistryAccess registryAccess) {
        super(false, registryAccess);
    }

    public ServerPlayer addNewPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, name);
        this.players.add(player);
        this.addFreshEntity(player);
        return player;
    }

    public void removePlayer(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        this.players.remove(player);
        player.discard();
    }

    /**
     * A new player entity takes the dead one's place, carrying the attachments copied on death, and
     * the clone event is posted.
     */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, dead.getScoreboardName());
        AttachmentHolder.copyOnDeath(dead, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
        this.players.set(this.players.indexOf(dead), player);
        this.entities.remove(dead.getUUID());
        dead.discard();
        this.addFreshEntity(player);
        return player;
    }

    /**
     * Moves a player into another level after the travel event, unless a listener cancels it.
     */
    public void changeDimension(ServerPlayer player, ServerLevel destination) {
        if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player)).isCanceled())
            return;
        this.players.remove(player);
        this.entities.remove(player.getUUID());
        destination.players.add(player);
        destination.addFreshEntity(player);
    }

    public void tick() {
        this.gameTime++;
        for (Entity entity : this.getAllEntities()) {
            if (entity.isRemoved()) continue;
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        this.entities.values().removeIf(Entity::isRemoved);
    }
}
