// Stand-in for Iron's Spells 'n Spellbooks' ISpellContainer: the spells an item stack holds.
package io.redspace.ironsspellbooks.api.spells;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    DataComponentType<ISpellContainer> SPELL_CONTAINER = new DataComponentType<>("irons_spellbooks:spell_container");

    List<SpellSlot> getActiveSpells();

    static boolean isSpellContainer(ItemStack stack) {
        return stack.get(SPELL_CONTAINER) != null;
    }

    static ISpellContainer get(ItemStack stack) {
        return stack.get(SPELL_CONTAINER);
    }

    static void createScrollContainer(AbstractSpell spell, int spellLevel, ItemStack stack) {
        List<SpellSlot> slots = List.of(new SpellSlot(spell, spellLevel));
        stack.set(SPELL_CONTAINER, () -> slots);
    }
}
