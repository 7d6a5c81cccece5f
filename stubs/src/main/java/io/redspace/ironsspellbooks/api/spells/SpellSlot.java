// Stand-in for Iron's Spells 'n Spellbooks' SpellSlot: a spell at a level in a container.
package io.redspace.ironsspellbooks.api.spells;

public record SpellSlot(AbstractSpell getSpell, int getLevel) {
}
