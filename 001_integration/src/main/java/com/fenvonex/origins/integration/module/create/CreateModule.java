/*
 * Integration module declared for Create 6.0.10 only. Registering events subscribes the static
 * diving tick handler to the game bus and leaves the mod bus unused.
 */
package com.fenvonex.origins.integration.module.create;

import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.ModuleEntry;

import net.neoforged.bus.api.IEventBus;

@ModuleEntry(id = "create", target = @ModMeta(value = "create", minVersion = "6.0.10", maxVersion = "6.0.10"))
public final class CreateModule implements com.fenvonex.origins.integration.module.Module {
    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        gameBus.register(CreateDivingEvents.class);
    }
}
