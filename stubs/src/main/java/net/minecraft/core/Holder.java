// Stand-in for the game's Holder: a reference to a registry value, bound once the value is known.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    static <T> Holder<T> direct(T value) {
        // This is an anonymous class, so two direct holders of one value are not equal; the game's
        // Holder.Direct is a record.
        return new Holder<>() {
            @Override
            public T value() {
                return value;
            }

            @Override
            public boolean is(TagKey<T> tag) {
                return false;
            }
        };
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final Set<TagKey<T>> tags = new HashSet<>();
        private T value;

        Reference(ResourceKey<T> key) {
            this.key = key;
        }

        public ResourceKey<T> key() {
            return this.key;
        }

        @Override
        public T value() {
            if (this.value == null)
                throw new IllegalStateException("Trying to access unbound value " + this.key);
            return this.value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return this.tags.contains(tag);
        }

        void bindValue(T value) {
            this.value = value;
        }

        void bindTags(Set<TagKey<T>> tags) {
            this.tags.clear();
            this.tags.addAll(tags);
        }
    }
}
