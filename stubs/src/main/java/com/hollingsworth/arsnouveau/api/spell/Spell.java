// Stand-in for Ars Nouveau's Spell: a list of glyphs, its cast method the first cast glyph in it;
// written as a list of glyph ids.
package com.hollingsworth.arsnouveau.api.spell;

import com.google.gson.JsonParser;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Spell {
    public static final Codec<Spell> CODEC = ResourceLocation.CODEC.listOf().comapFlatMap(ids -> {
        List<AbstractSpellPart> parts = new ArrayList<>();
        for (ResourceLocation id : ids) {
            AbstractSpellPart part = GlyphRegistry.getSpellPart(id);
            if (part == null) return DataResult.error(() -> "Unknown glyph " + id);
            parts.add(part);
        }
        return DataResult.success(new Spell(parts));
    }, spell -> spell.parts.stream().map(AbstractSpellPart::getRegistryName).toList());
    private final List<AbstractSpellPart> parts;

    public Spell(List<AbstractSpellPart> parts) {
        this.parts = new ArrayList<>(parts);
    }

    public List<AbstractSpellPart> unsafeList() {
        return this.parts;
    }

    public AbstractCastMethod getCastMethod() {
        return this.parts.stream().filter(AbstractCastMethod.class::isInstance).map(AbstractCastMethod.class::cast).findFirst().orElse(null);
    }

    public boolean isEmpty() {
        return this.parts.isEmpty();
    }

    public boolean isValid() {
        return this.getCastMethod() != null;
    }

    public int getCost() {
        // Every glyph costs a flat 10 here, so a three-glyph spell costs 30; in Ars Nouveau each
        // glyph has its own casting cost.
        return 10 * this.parts.size();
    }

    public String toJson() {
        return CODEC.encodeStart(JsonOps.INSTANCE, this).getOrThrow().toString();
    }

    public static Spell fromJson(String json) {
        return CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseGet(() -> new Spell(List.of()));
    }
}
