/*
 * Game-bus event handlers that connect Iron's Spellbooks events to this module's powers. Each
 * handler finds the matching active powers on the event's entity through PowerHelper and runs
 * their entity action on that entity. Pre-cast events drive START powers, on-cast events drive END
 * powers, and mana change events drive mana-change powers.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.attachment.PowerHelper;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.neoforged.bus.api.SubscribeEvent;

public final class IronSpellEvents {
    /**
     * The constructor is private because the handlers are static and are registered by class.
     */
    private IronSpellEvents() {
    }

    @SubscribeEvent
    public static void onCastStart(SpellPreCastEvent event) {
        // The pre-cast event fires START-phase powers whose spell filter accepts this spell.
        PowerHelper.get(event.getEntity()).execute(IronSpellEventPower.class,
                power -> power.phase() == IronSpellEventPower.Phase.START && power.matches(event.getSpellId()),
                (holder, power) -> power.action().execute(event.getEntity()));
    }

    @SubscribeEvent
    public static void onCastEnd(SpellOnCastEvent event) {
        // The on-cast event fires END-phase powers, with the same spell filter.
        PowerHelper.get(event.getEntity()).execute(IronSpellEventPower.class,
                power -> power.phase() == IronSpellEventPower.Phase.END && power.matches(event.getSpellId()),
                (holder, power) -> power.action().execute(event.getEntity()));
    }

    @SubscribeEvent
    public static void onManaChanged(ChangeManaEvent event) {
        // The delta is signed. Going from 50 to 30 mana gives -20, and regenerating from 30 to 35
        // gives 5.
        float change = event.getNewMana() - event.getOldMana();
        PowerHelper.get(event.getEntity()).execute(IronManaChangeActionPower.class, power -> power.matches(change),
                (holder, power) -> power.action().execute(event.getEntity()));
    }
}
