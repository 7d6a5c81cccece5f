// Stand-in for FML's FMLCommonSetupEvent: fired on each mod bus once every mod is constructed and
// the registries are filled.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
