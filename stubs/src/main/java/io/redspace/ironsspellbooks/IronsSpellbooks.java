// Stand-in for Iron's Spells 'n Spellbooks' mod class: casts count down as players tick.
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@Mod("irons_spellbooks")
public final class IronsSpellbooks {
    public IronsSpellbooks(IEventBus modBus) {
        AttributeRegistry.MAX_MANA.value();
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> MagicData.getPlayerMagicData(event.getEntity()).tick());
    }
}
