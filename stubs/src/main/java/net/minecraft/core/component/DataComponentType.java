// Stand-in for the game's DataComponentType: a kind of data an item stack can carry.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
