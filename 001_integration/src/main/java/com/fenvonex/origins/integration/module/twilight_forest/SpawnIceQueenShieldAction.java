/*
 * For a server player, clears any current shield, then spawns a hidden, motionless, invulnerable
 * Snow Queen at the player. It then records the queen's UUID and expiry in the player's shield
 * attachment. From then on, TwilightForestShieldEvents keeps the queen on the player and removes
 * it at expiry.
 */
package com.fenvonex.origins.integration.module.twilight_forest;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

import twilightforest.entity.boss.SnowQueen;
import twilightforest.init.TFEntities;

public record SpawnIceQueenShieldAction(int duration) implements EntityAction {
    public static final MapCodec<SpawnIceQueenShieldAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.optionalFieldOf("duration", 0).forGetter(SpawnIceQueenShieldAction::duration)
    ).apply(instance, SpawnIceQueenShieldAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (!(entity instanceof ServerPlayer player))
            return;
        // Clearing first discards any earlier queen, so casting again leaves only one.
        TwilightForestShieldEvents.clear(player);
        SnowQueen queen = TFEntities.SNOW_QUEEN.get().create(player.serverLevel());
        // create can return null, and then no state is written.
        if (queen == null)
            return;

        // Hidden, inert Snow Queen that follows the player and provides the shield
        queen.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
        queen.setNoAi(true);
        queen.setNoGravity(true);
        queen.setInvulnerable(true);
        queen.setSilent(true);
        queen.setInvisible(true);
        queen.setPersistenceRequired();
        queen.getBossBar().setVisible(false);
        player.serverLevel().addFreshEntity(queen);

        // A duration of zero or less stores 0, which means the shield never expires. For example,
        // at game time 1000 a duration of 200 expires at 1200.
        long expiresAt = this.duration <= 0 ? 0L : player.level().getGameTime() + this.duration;
        player.setData(TwilightForestModule.ICE_QUEEN_SHIELD.get(), new IceQueenShieldState(queen.getUUID(), expiresAt));
    }
}
