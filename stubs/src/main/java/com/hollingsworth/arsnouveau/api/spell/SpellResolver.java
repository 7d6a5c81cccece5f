// Stand-in for Ars Nouveau's SpellResolver: posts the cast event, spends the mana of the spell the
// event ends with, and resolves its effects on the target its cast method picks.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.hollingsworth.arsnouveau.api.event.SpellCastEvent;
import com.hollingsworth.arsnouveau.api.event.SpellResolveEvent;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.NeoForge;

public class SpellResolver {
    private final SpellContext context;

    public SpellResolver(SpellContext context) {
        this.context = context;
    }

    public boolean onCast(ItemStack stack, Level level) {
        LivingEntity caster = this.context.caster();
        SpellCastEvent event = NeoForge.EVENT_BUS.post(new SpellCastEvent(caster, this.context.spell()));
        Spell spell = event.spell;
        ManaCap mana = CapabilityRegistry.getMana(caster);
        if (event.isCanceled() || !spell.isValid() || mana != null && mana.getCurrentMana() < spell.getCost())
            return false;
        if (mana != null)
            mana.setMana(mana.getCurrentMana() - spell.getCost());
        // Effects resolve at once on the target found here; in Ars Nouveau a projectile cast
        // spawns a projectile and resolves its effects only when it hits.
        LivingEntity target = spell.getCastMethod().findTarget(caster);
        if (target != null)
            for (AbstractSpellPart part : spell.unsafeList())
                if (part instanceof AbstractEffect effect) {
                    EntityHitResult hit = new EntityHitResult(target);
                    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(caster, hit, effect));
                    effect.onResolveEntity(target, caster);
                    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Post(caster, hit, effect));
                }
        NeoForge.EVENT_BUS.post(new SpellResolveEvent.Post(caster, spell));
        return true;
    }
}
