/*
 * Fetches an entity's origin and power components through the Origins and Apoli component keys.
 */
package com.fenvonex.origins.js.binding;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.origins.component.OriginComponent;
import io.github.apace100.origins.registry.ModComponents;

import net.minecraft.class_1297;

public final class PlatformHelper {
    public static OriginComponent getOriginComponent(class_1297 entity) {
        // A null entity returns null rather than reaching the component key lookup.
        if (entity == null) return null;
        return ModComponents.ORIGIN.get(entity);
    }

    public static PowerHolderComponent getPowerComponent(class_1297 entity) {
        if (entity == null) return null;
        return PowerHolderComponent.KEY.get(entity);
    }
}
