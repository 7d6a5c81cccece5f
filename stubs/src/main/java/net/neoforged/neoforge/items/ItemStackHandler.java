// Stand-in for NeoForge's ItemStackHandler: item slots in memory.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    private final SimpleContainer stacks;

    public ItemStackHandler(int size) {
        this.stacks = new SimpleContainer(size);
    }

    @Override
    public int getSlots() {
        return this.stacks.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // An out-of-range slot gives an empty stack here, while NeoForge's handler throws.
        return this.stacks.getItem(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        this.stacks.setItem(slot, stack);
    }
}
