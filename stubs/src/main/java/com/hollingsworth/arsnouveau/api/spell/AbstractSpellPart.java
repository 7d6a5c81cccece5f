// Stand-in for Ars Nouveau's AbstractSpellPart: a glyph, known by its id.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSpellPart {
    private final ResourceLocation registryName;

    protected AbstractSpellPart(String path) {
        this.registryName = ResourceLocation.fromNamespaceAndPath("ars_nouveau", path);
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }
}
