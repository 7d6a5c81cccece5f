package com.fenvonex.origins.data.power.component.builtin;

import net.minecraft.world.SimpleContainer;

/**
 * The slots one holder has in one inventory power.
 */
public final class InventoryComponent {
    private final SimpleContainer container;

    public InventoryComponent(int size) {
        this.container = new SimpleContainer(size);
    }

    public SimpleContainer getContainer() {
        return this.container;
    }
}
