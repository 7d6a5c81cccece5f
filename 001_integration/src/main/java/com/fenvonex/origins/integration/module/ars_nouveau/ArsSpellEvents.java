/*
 * Game-bus handlers that rewrite spells at cast time and set the per-thread conditional glyph flag
 * during resolution. On cast, each active ModifyArsSpellPower rebuilds the spell: begin glyphs go
 * first, after-cast glyphs right after the cast method and end glyphs last. The result is recorded
 * when a RecordArsSpellPower is active. Around each effect, Pre pushes whether a
 * ModifyArsSpellConditionPower matches and Post pops it; the stack is cleared once the whole spell
 * has resolved.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.hollingsworth.arsnouveau.api.event.SpellCastEvent;
import com.hollingsworth.arsnouveau.api.event.SpellResolveEvent;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.fenvonex.origins.attachment.PowerHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.SubscribeEvent;

public final class ArsSpellEvents {
    private ArsSpellEvents() {
    }

    @SubscribeEvent
    public static void onSpellCast(SpellCastEvent event) {
        for (ModifyArsSpellPower power : PowerHelper.get(event.getEntity()).listActive(ModifyArsSpellPower.class)) {
            List<AbstractSpellPart> parts = new ArrayList<>();
            append(parts, power.begin());
            for (AbstractSpellPart part : event.spell.unsafeList()) {
                parts.add(part);
                // This is a reference comparison: after-cast glyphs follow the part that is the
                // same object as the cast method, and if no part is, they are never added.
                if (part == event.spell.getCastMethod())
                    append(parts, power.afterCast());
            }
            append(parts, power.end());
            // Each power works on the previous power's output, so with two powers both sets are
            // added. The second power's begin glyphs end up before the first's, and its end glyphs
            // after the first's.
            event.spell = new Spell(parts);
        }
        // Recording runs after the rewrite, so the stored JSON includes any glyphs the modify
        // powers added.
        if (PowerHelper.get(event.getEntity()).anyActive(RecordArsSpellPower.class))
            event.getEntity().setData(ArsNouveauModule.LAST_SPELL.get(), new LastArsSpell(event.spell.toJson()));
    }

    @SubscribeEvent
    public static void onEffectResolve(EffectResolveEvent.Pre event) {
        // When the effect hit an entity, that entity is tested; otherwise the shooter is tested as
        // the target.
        Entity target = event.rayTraceResult instanceof EntityHitResult hit ? hit.getEntity() : event.shooter;
        ArsConditionalGlyphContext.push(ModifyArsSpellConditionPower.matches(event.shooter, event.resolveEffect.getRegistryName(), target));
    }

    @SubscribeEvent
    public static void onEffectResolved(EffectResolveEvent.Post event) {
        ArsConditionalGlyphContext.pop();
    }

    @SubscribeEvent
    public static void onSpellResolved(SpellResolveEvent.Post event) {
        ArsConditionalGlyphContext.clear();
    }

    private static void append(List<AbstractSpellPart> output, List<ResourceLocation> ids) {
        for (ResourceLocation id : ids) {
            // Ids with no registered spell part are skipped without error.
            AbstractSpellPart part = GlyphRegistry.getSpellPart(id);
            if (part != null)
                output.add(part);
        }
    }
}
