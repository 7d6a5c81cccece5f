// Stand-in for Ars Nouveau's EffectHeal: heals the target.
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

import net.minecraft.world.entity.LivingEntity;

public class EffectHeal extends AbstractEffect {
    public EffectHeal() {
        super("glyph_heal");
    }

    @Override
    public void onResolveEntity(LivingEntity target, LivingEntity shooter) {
        // Undead heal; Ars Nouveau's Heal hurts them.
        target.heal(3);
    }
}
