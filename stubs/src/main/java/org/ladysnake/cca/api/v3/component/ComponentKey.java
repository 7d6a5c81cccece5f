// Stand-in for Cardinal Components' ComponentKey: gives the component of its kind that an entity
// carries, made for the entity on first use.
package org.ladysnake.cca.api.v3.component;

import java.util.function.Function;

import net.minecraft.class_1297;

public final class ComponentKey<C> {
    private final Function<class_1297, C> factory;

    public ComponentKey(Function<class_1297, C> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public C get(Object provider) {
        class_1297 entity = (class_1297) provider;
        return (C) entity.getComponentContainer().computeIfAbsent(this, ignored -> this.factory.apply(entity));
    }
}
