// Stand-in for the walkers mod's start: registers what the mod adds when it loads.
package tocraft.walkers;

import tocraft.walkers.api.PlayerAbilities;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("walkers")
public final class Walkers {
    public Walkers(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> PlayerAbilities.tick(event.getEntity()));
    }
}
