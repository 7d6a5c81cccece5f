// Stand-in for the game's AttributeInstance: one attribute of one entity, its base and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.baseValue = attribute.value().getDefaultValue();
    }

    public Collection<AttributeModifier> getModifiers() {
        return this.modifiers.values();
    }

    /**
     * Replaces a modifier with the same id; the game throws.
     */
    public void addTransientModifier(AttributeModifier modifier) {
        this.modifiers.put(modifier.id(), modifier);
    }

    /**
     * Unlike the game, never clamped: 20 plus a -30 modifier gives -10.
     */
    public double getValue() {
        double base = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values())
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) base += modifier.amount();
        double value = base;
        for (AttributeModifier modifier : this.modifiers.values())
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) value += base * modifier.amount();
        for (AttributeModifier modifier : this.modifiers.values())
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1 + modifier.amount();
        return value;
    }
}
