/*
 * Lets an entity with an active water breathing power breathe out of water while it wears a Create
 * diving helmet and carries a backtank that has air. The server tick handler returns early if the
 * entity's eyes are in water, it is raining at its position, or it has water breathing or conduit
 * power. Otherwise it refills air to the maximum on every tick and drains backtank air every 20
 * game ticks.
 */
package com.fenvonex.origins.integration.module.create;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.builtin.regular.WaterBreathingPower;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class CreateDivingEvents {
    private CreateDivingEvents() {
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide) return;
        if (living.isEyeInFluidType(NeoForgeMod.WATER_TYPE.value()) || living.level().isRainingAt(living.blockPosition()))
            return;
        if (living.hasEffect(MobEffects.WATER_BREATHING) || living.hasEffect(MobEffects.CONDUIT_POWER)) return;
        if (PowerHelper.get(living).noneActive(WaterBreathingPower.class)) return;
        if (!DivingHelmetItem.isWornBy(living)) return;
        List<ItemStack> tanks = BacktankUtil.getAllWithAir(living);
        // Without any tank holding air, nothing is refilled or drained.
        if (tanks.isEmpty()) return;
        living.setAirSupply(living.getMaxAirSupply());
        // Drain one unit of backtank air per second
        if (living.level().getGameTime() % 20 == 0)
            BacktankUtil.consumeAir(living, tanks.getFirst(), 1);
    }
}
