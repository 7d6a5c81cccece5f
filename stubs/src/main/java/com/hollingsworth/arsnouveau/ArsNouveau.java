// Stand-in for the ars_nouveau mod's start: registers what the mod adds when it loads.
package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("ars_nouveau")
public final class ArsNouveau {
    public ArsNouveau(IEventBus modBus) {
        GlyphRegistry.getGlyphItemMap();
    }
}
