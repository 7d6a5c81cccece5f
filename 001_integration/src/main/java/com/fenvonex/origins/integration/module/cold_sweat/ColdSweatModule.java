/*
 * Integration module declared for Cold Sweat 2.4.2 only, as both minimum and maximum. Registering
 * events subscribes the static temperature handlers to the game bus and leaves the mod bus unused.
 */
package com.fenvonex.origins.integration.module.cold_sweat;

import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.ModuleEntry;

import net.neoforged.bus.api.IEventBus;

@ModuleEntry(id = "cold_sweat", target = @ModMeta(value = "cold_sweat", minVersion = "2.4.2", maxVersion = "2.4.2"))
public final class ColdSweatModule implements com.fenvonex.origins.integration.module.Module {
    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        gameBus.register(ColdSweatTemperatureEvents.class);
    }
}
