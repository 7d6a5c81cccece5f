/*
 * The shield state lives in the player's ICE_QUEEN_SHIELD attachment. The tick handler ends the
 * shield at expiry, resets the state when the queen can no longer be found, and otherwise pins the
 * queen to the player. clear is shared by the logout and travel handlers and by
 * SpawnIceQueenShieldAction.
 */
package com.fenvonex.origins.integration.module.twilight_forest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import twilightforest.entity.boss.SnowQueen;

/**
 * Server-side upkeep for the Ice Queen shield: keeps the queen on the player and ends the shield
 * at expiry, logout or travel to another level.
 */
public final class TwilightForestShieldEvents {
    /**
     * Only static handlers exist, and they are registered by class.
     */
    private TwilightForestShieldEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        IceQueenShieldState state = player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get());
        if (!state.active())
            return;
        // An expiry of 0 never ends the shield. Otherwise, with expiry 1200, the shield is cleared
        // on the first tick at game time 1200 or later.
        if (state.expiresAt() > 0L && player.level().getGameTime() >= state.expiresAt()) {
            clear(player);
            return;
        }

        // The UUID lookup searches only the player's current level.
        Entity entity = player.serverLevel().getEntity(state.controller());
        // If the queen is missing, removed, or not a Snow Queen, only the state is reset, because
        // there is no entity to discard.
        if (!(entity instanceof SnowQueen queen) || entity.isRemoved()) {
            player.setData(TwilightForestModule.ICE_QUEEN_SHIELD.get(), IceQueenShieldState.EMPTY);
            return;
        }

        queen.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
        // Zeroing velocity each tick stops the queen drifting between moves.
        queen.setDeltaMovement(Vec3.ZERO);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            clear(player);
    }

    /**
     * Lowest priority, so only travel that no listener cancels ends the shield, while the player
     * is still in the queen's level.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTravelToDimension(EntityTravelToDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            clear(player);
    }

    /**
     * The queen is discarded only if it is found in the player's current level; the state is reset
     * to EMPTY in every case.
     */
    static void clear(ServerPlayer player) {
        IceQueenShieldState state = player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get());
        if (state.active()) {
            Entity entity = player.serverLevel().getEntity(state.controller());
            if (entity != null)
                entity.discard();
        }
        player.setData(TwilightForestModule.ICE_QUEEN_SHIELD.get(), IceQueenShieldState.EMPTY);
    }
}
