// Stand-in for the game's SimpleContainer: a fixed number of slots in memory.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return this.items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < this.items.length ? this.items[slot] : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Only stores the stack; the game's setItem also caps its count and calls setChanged.
        this.items[slot] = stack;
    }
}
