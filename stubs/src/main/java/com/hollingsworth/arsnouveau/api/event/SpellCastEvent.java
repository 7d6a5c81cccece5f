// Stand-in for Ars Nouveau's SpellCastEvent: posted before a spell resolves; a listener may
// replace the spell.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.Spell;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellCastEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    public Spell spell;

    public SpellCastEvent(LivingEntity entity, Spell spell) {
        this.entity = entity;
        this.spell = spell;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }
}
