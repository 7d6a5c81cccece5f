// Stand-in for Ars Nouveau's GlyphRegistry: the glyphs by id, and the item of each glyph.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectColdSnap;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectFlare;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHeal;
import com.hollingsworth.arsnouveau.common.spell.method.MethodProjectile;
import com.hollingsworth.arsnouveau.common.spell.method.MethodSelf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class GlyphRegistry {
    private static final Map<ResourceLocation, AbstractSpellPart> PARTS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Supplier<Item>> ITEMS = new LinkedHashMap<>();

    static {
        // Only these five glyphs exist here, so any other Ars Nouveau glyph id gives null from
        // getSpellPart and makes Spell decoding fail.
        for (AbstractSpellPart part : new AbstractSpellPart[]{new MethodSelf(), new MethodProjectile(), new EffectColdSnap(), new EffectFlare(), new EffectHeal()}) {
            PARTS.put(part.getRegistryName(), part);
            Item item = Registry.register(BuiltInRegistries.ITEM, part.getRegistryName(), new Item());
            ITEMS.put(part.getRegistryName(), () -> item);
        }
    }

    private GlyphRegistry() {
    }

    public static AbstractSpellPart getSpellPart(ResourceLocation id) {
        return PARTS.get(id);
    }

    public static Map<ResourceLocation, Supplier<Item>> getGlyphItemMap() {
        return ITEMS;
    }
}
