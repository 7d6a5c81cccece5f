// Stand-in for the mermod mod's start: registers what the mod adds when it loads.
package io.github.thatpreston.mermod;

import io.github.thatpreston.mermod.registry.RegistryHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("mermod")
public final class Mermod {
    public Mermod(IEventBus modBus) {
        RegistryHandler.SEA_NECKLACE.get();
    }
}
