// Stand-in for Ars Nouveau's AbstractCastMethod: the first glyph of a spell, which picks the target.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(String path) {
        super(path);
    }

    public abstract @Nullable LivingEntity findTarget(LivingEntity caster);
}
