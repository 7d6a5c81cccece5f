/*
 * Bridges Eidolon's spell-cast events to EidolonSpellEventPower. Pre maps to the START phase and
 * Post to the END phase, and both run through one shared filter-and-run step.
 */
package com.fenvonex.origins.integration.module.eidolon;

import alexthw.eidolon_repraised.api.spells.SpellCastEvent;

import com.fenvonex.origins.attachment.PowerHelper;

import net.neoforged.bus.api.SubscribeEvent;

public final class EidolonSpellEvents {
    private EidolonSpellEvents() {
    }

    @SubscribeEvent
    public static void onSpellStart(SpellCastEvent.Pre event) {
        execute(event, EidolonSpellEventPower.Phase.START);
    }

    @SubscribeEvent
    public static void onSpellEnd(SpellCastEvent.Post event) {
        execute(event, EidolonSpellEventPower.Phase.END);
    }

    /**
     * Runs the action of every matching power the caster holds. The action always targets
     * event.player, never anything the spell hits.
     */
    private static void execute(SpellCastEvent event, EidolonSpellEventPower.Phase phase) {
        PowerHelper.get(event.player)
                .execute(EidolonSpellEventPower.class,
                        power -> power.phase() == phase && power.matches(event.spell.getRegistryName()),
                        (holder, power) -> power.action().execute(event.player));
    }
}
