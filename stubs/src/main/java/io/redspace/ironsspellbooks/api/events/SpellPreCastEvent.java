// Stand-in for Iron's Spells 'n Spellbooks' SpellPreCastEvent: posted on a cast that starts; cancelling stops it.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellPreCastEvent extends Event implements ICancellableEvent {
    private final Player entity;
    private final String spellId;

    public SpellPreCastEvent(Player entity, String spellId) {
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
