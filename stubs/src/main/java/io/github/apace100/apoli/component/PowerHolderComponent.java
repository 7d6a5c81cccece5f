// Stand-in for the Fabric origins API's PowerHolderComponent: the powers an entity has.
package io.github.apace100.apoli.component;

import net.minecraft.class_1297;

import org.ladysnake.cca.api.v3.component.ComponentKey;

public record PowerHolderComponent(class_1297 entity) {
    public static final ComponentKey<PowerHolderComponent> KEY = new ComponentKey<>(PowerHolderComponent::new);
}
