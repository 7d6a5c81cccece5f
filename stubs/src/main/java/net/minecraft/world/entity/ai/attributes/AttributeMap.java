// Stand-in for the game's AttributeMap: the attribute instances of one entity, made on first use
// for every registered attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public @Nullable AttributeInstance getInstance(Holder<Attribute> attribute) {
        if (BuiltInRegistries.ATTRIBUTE.getKey(attribute.value()) == null)
            return null;
        return this.instances.computeIfAbsent(attribute.value(), ignored -> new AttributeInstance(attribute));
    }
}
