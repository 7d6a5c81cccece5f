// Stand-in for Ars Nouveau's AbstractEffect: a glyph that acts on the entity a spell hits.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractEffect extends AbstractSpellPart {
    protected AbstractEffect(String path) {
        super(path);
    }

    public abstract void onResolveEntity(LivingEntity target, LivingEntity shooter);
}
