// Stand-in for Ars Nouveau's SpellResolveEvent: posted once a spell has resolved.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.Spell;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class SpellResolveEvent extends Event {
    public final LivingEntity shooter;
    public final Spell spell;

    protected SpellResolveEvent(LivingEntity shooter, Spell spell) {
        this.shooter = shooter;
        this.spell = spell;
    }

    public static class Post extends SpellResolveEvent {
        public Post(LivingEntity shooter, Spell spell) {
            super(shooter, spell);
        }
    }
}
