// Stand-in for the game's ItemStack: a count of one item, with the data components it carries.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.item == Items.AIR || this.count <= 0;
    }

    public Item getItem() {
        return this.isEmpty() ? Items.AIR : this.item;
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<T> type) {
        // Finds only values set on this stack; the game would also return the item's default
        // components.
        return (T) this.components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        this.components.put(type, value);
    }
}
