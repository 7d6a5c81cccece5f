// Stand-in for Ars Nouveau's projectile cast: it hits the nearest other living entity.
package com.hollingsworth.arsnouveau.common.spell.method;

import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;

public class MethodProjectile extends AbstractCastMethod {
    public MethodProjectile() {
        super("glyph_projectile");
    }

    @Override
    public LivingEntity findTarget(LivingEntity caster) {
        // Nearest at any range; the real glyph shoots where the caster looks.
        return caster.level().getAllEntities().stream().filter(entity -> entity != caster && entity instanceof LivingEntity && !entity.isRemoved())
                .map(LivingEntity.class::cast).min(Comparator.comparingDouble(caster::distanceToSqr)).orElse(null);
    }
}
