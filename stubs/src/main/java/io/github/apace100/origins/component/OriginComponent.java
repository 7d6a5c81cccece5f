// Stand-in for the Fabric origins API's OriginComponent: the origins an entity has.
package io.github.apace100.origins.component;

import net.minecraft.class_1297;

public record OriginComponent(class_1297 entity) {
}
