// Stand-in for Ars Nouveau's SpellContext: a spell and who casts it.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record SpellContext(Spell spell, LivingEntity caster, ItemStack casterTool) {
    public static SpellContext fromEntity(Spell spell, LivingEntity caster, ItemStack casterTool) {
        return new SpellContext(spell, caster, casterTool);
    }
}
