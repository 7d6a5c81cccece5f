// Stand-in for Iron's Spells 'n Spellbooks' AttributeRegistry: the max mana attribute.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class AttributeRegistry {
    /**
     * Unbounded here, unlike the mod's ranged, clamped max mana attribute.
     */
    public static final Holder<Attribute> MAX_MANA = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "max_mana"), new Attribute("attribute.irons_spellbooks.max_mana", 100));

    private AttributeRegistry() {
    }
}
