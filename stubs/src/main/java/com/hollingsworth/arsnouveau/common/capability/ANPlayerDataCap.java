// Stand-in for Ars Nouveau's ANPlayerDataCap: the glyphs a player has learned.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ANPlayerDataCap {
    private final Set<ResourceLocation> glyphs = new HashSet<>();
    LivingEntity entity;

    public ANPlayerDataCap(LivingEntity entity) {
        this.entity = entity;
    }

    public boolean unlockGlyph(AbstractSpellPart spellPart) {
        return this.glyphs.add(spellPart.getRegistryName());
    }

    public boolean knowsGlyph(AbstractSpellPart spellPart) {
        return this.glyphs.contains(spellPart.getRegistryName());
    }
}
