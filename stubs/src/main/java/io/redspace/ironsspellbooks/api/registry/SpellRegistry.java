// Stand-in for Iron's Spells 'n Spellbooks' SpellRegistry: a fireball that burns the nearest
// other entity after a cast time, and an instant heal.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Comparator;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SpellRegistry {
    private static final Map<ResourceLocation, AbstractSpell> SPELLS = Map.of(
            id("fireball"), new AbstractSpell(id("fireball"), 1, 10, 20, 20, (player, level) -> player.level().getAllEntities().stream()
                    .filter(entity -> entity != player && entity instanceof LivingEntity).min(Comparator.comparingDouble(player::distanceToSqr))
                    .ifPresent(entity -> entity.setRemainingFireTicks(20 * level))),
            id("heal"), new AbstractSpell(id("heal"), 1, 5, 0, 10, (player, level) -> player.heal(2 * level)));

    private SpellRegistry() {
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("irons_spellbooks", path);
    }

    /**
     * An unknown id gives null here, where the mod returns its none spell.
     */
    public static AbstractSpell getSpell(ResourceLocation id) {
        return SPELLS.get(id);
    }
}
