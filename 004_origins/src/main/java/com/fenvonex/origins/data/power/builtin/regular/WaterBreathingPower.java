package com.fenvonex.origins.data.power.builtin.regular;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForgeMod;

import org.jetbrains.annotations.NotNull;

/**
 * Breathes in water and loses air out of it, unless it rains or a water breathing effect helps.
 */
public final class WaterBreathingPower extends Power {
    public static final MapCodec<WaterBreathingPower> CODEC = BaseSettings.CODEC.xmap(WaterBreathingPower::new, Power::getSettings);

    public WaterBreathingPower(BaseSettings settings) {
        super(settings);
    }

    @Override
    public void activeTick(OriginDataHolder holder) {
        if (!(holder.getEntity() instanceof LivingEntity living))
            return;
        if (living.isEyeInFluidType(NeoForgeMod.WATER_TYPE.value())) {
            living.setAirSupply(living.getMaxAirSupply());
            return;
        }
        if (living.level().isRainingAt(living.blockPosition()) || living.hasEffect(MobEffects.WATER_BREATHING))
            return;
        // Runs after the entity's own tick, which gave back 4 air out of water.
        int air = living.getAirSupply() - 5;
        if (air <= -20) {
            air = 0;
            living.hurt(new DamageSource("dry_out", null), 2);
        }
        living.setAirSupply(air);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
