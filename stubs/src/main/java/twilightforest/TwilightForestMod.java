// Stand-in for the twilightforest mod's start: registers what the mod adds when it loads.
package twilightforest;

import twilightforest.init.TFEntities;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("twilightforest")
public final class TwilightForestMod {
    public TwilightForestMod(IEventBus modBus) {
        TFEntities.SNOW_QUEEN.get();
    }
}
