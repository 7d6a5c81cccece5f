// Stand-in for Iron's Spells 'n Spellbooks' ChangeManaEvent: posted on every change of a player's mana.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class ChangeManaEvent extends Event {
    private final Player entity;
    private final float oldMana;
    private final float newMana;

    public ChangeManaEvent(Player entity, float oldMana, float newMana) {
        this.entity = entity;
        this.oldMana = oldMana;
        this.newMana = newMana;
    }

    public Player getEntity() {
        return this.entity;
    }

    public float getOldMana() {
        return this.oldMana;
    }

    public float getNewMana() {
        return this.newMana;
    }
}
