// Stand-in for Ars Nouveau's EffectColdSnap: damages only a wet target.
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class EffectColdSnap extends AbstractEffect {
    public EffectColdSnap() {
        super("glyph_cold_snap");
    }

    public boolean canDamage(LivingEntity livingEntity) {
        return livingEntity.isInWater() || livingEntity.level().isRainingAt(livingEntity.blockPosition());
    }

    @Override
    public void onResolveEntity(LivingEntity target, LivingEntity shooter) {
        // The damage here is always 5, whereas Ars Nouveau works it out from its config and
        // amplify augments.
        if (this.canDamage(target))
            target.hurt(new DamageSource("magic", shooter), 5);
    }
}
