// Stand-in for Ars Nouveau's self cast: the caster is the target.
package com.hollingsworth.arsnouveau.common.spell.method;

import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;

import net.minecraft.world.entity.LivingEntity;

public class MethodSelf extends AbstractCastMethod {
    public MethodSelf() {
        super("glyph_self");
    }

    @Override
    public LivingEntity findTarget(LivingEntity caster) {
        return caster;
    }
}
