// Stand-in for Iron's Spells 'n Spellbooks' SpellOnCastEvent: posted on a cast that completes.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class SpellOnCastEvent extends Event {
    private final Player entity;
    private final String spellId;

    public SpellOnCastEvent(Player entity, String spellId) {
        this.entity = entity;
        this.spellId = spellId;
    }

    public Player getEntity() {
        return this.entity;
    }

    public String getSpellId() {
        return this.spellId;
    }
}
