// Stand-in for the icarus mod's start: registers what the mod adds when it loads.
package dev.cammiescorner.icarus;

import dev.cammiescorner.icarus.item.WingItem;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("icarus")
public final class Icarus {
    public Icarus(IEventBus modBus) {
        Object item = WingItem.WHITE_FEATHERED_WINGS;
    }
}
