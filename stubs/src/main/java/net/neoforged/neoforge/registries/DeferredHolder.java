// Stand-in for NeoForge's DeferredHolder: a registry entry looked up once registration has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @SuppressWarnings("unchecked")
    private Registry<R> registry() {
        return (Registry<R>) BuiltInRegistries.REGISTRY.get(this.key.registry());
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The registry lookup runs on every call, while NeoForge binds the holder once and reuses
        // it.
        Registry<R> registry = this.registry();
        R value = registry == null ? null : registry.get(this.key.location());
        if (value == null)
            throw new IllegalStateException("Trying to access unbound value: " + this.key);
        return (T) value;
    }

    @Override
    public R value() {
        return this.get();
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return this.registry().getHolder(this.key.location()).map(holder -> holder.is(tag)).orElse(false);
    }

    public ResourceLocation getId() {
        return this.key.location();
    }
}
