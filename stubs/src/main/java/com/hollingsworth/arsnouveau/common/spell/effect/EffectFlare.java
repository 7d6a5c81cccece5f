// Stand-in for Ars Nouveau's EffectFlare: damages only a burning target.
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class EffectFlare extends AbstractEffect {
    public EffectFlare() {
        super("glyph_flare");
    }

    public boolean canDamage(LivingEntity livingEntity) {
        return livingEntity.isOnFire();
    }

    @Override
    public void onResolveEntity(LivingEntity target, LivingEntity shooter) {
        // The damage here is always 7, whereas Ars Nouveau works it out from its config and
        // amplify augments.
        if (this.canDamage(target))
            target.hurt(new DamageSource("magic", shooter), 7);
    }
}
