/*
 * Keeps the core body temperature of entities with an active fire immunity power from going above
 * zero, along two paths. Each core temperature change is rewritten as it is raised, and on every
 * server-side tick any positive core value that still got through is reset.
 */
package com.fenvonex.origins.integration.module.cold_sweat;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.builtin.regular.FireImmunityPower;
import com.momosoftworks.coldsweat.api.event.common.temperautre.TemperatureChangedEvent;
import com.momosoftworks.coldsweat.api.util.Temperature;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class ColdSweatTemperatureEvents {
    private ColdSweatTemperatureEvents() {
    }

    @SubscribeEvent
    public static void onTemperatureChanged(TemperatureChangedEvent event) {
        // Only core changes are clamped; changes to any other trait pass through unchanged.
        if (event.getTrait() != Temperature.Trait.CORE) return;
        if (PowerHelper.get(event.getEntity()).noneActive(FireImmunityPower.class)) return;
        // Negative values are kept, so 5 becomes 0 while -3 stays -3.
        if (event.getTemperature() > 0) event.setTemperature(0);
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Client-side entities are skipped, so the reset happens only on the server.
        if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide) return;
        if (PowerHelper.get(living).noneActive(FireImmunityPower.class)) return;
        double core = Temperature.get(living, Temperature.Trait.CORE);
        if (core > 0) Temperature.set(living, Temperature.Trait.CORE, 0);
    }
}
