/*
 * Registers the mermaid tail power type. The static block queues its codec on the deferred
 * register when the class loads, and init attaches that register to the mod bus so the entry is
 * created during registry setup.
 */
package com.fenvonex.origins.integration.module.mermod;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@ModuleEntry(id = "mermod", target = @ModMeta("mermod"))
public final class MermodModule implements Module {
    private static final DeferredRegister<MapCodec<? extends Power>> POWERS = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_integration");

    static {
        // The power type id becomes origins_integration:tail.
        POWERS.register("tail", () -> MermaidTailPower.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        POWERS.register(modBus);
    }
}
