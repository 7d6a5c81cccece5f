/*
 * Turns plain predicates into entity or item conditions whose codecs read and write no fields of
 * their own. Each factory call builds one condition object and returns its unit codec. Every
 * decode through that codec yields that same object, so one instance is shared wherever the type
 * is used.
 */
package com.fenvonex.origins.data.condition;

import com.mojang.serialization.MapCodec;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Codecs for conditions that read no fields: each decodes to the one condition it was made with.
 */
public final class SimpleConditions {
    private SimpleConditions() {
    }

    public static MapCodec<? extends EntityCondition> createEntity(Predicate<Entity> predicate) {
        // Only the codec is returned. The condition itself is reached later by decoding, which
        // hands back this very instance.
        return new SimpleEntityCondition(predicate).codec;
    }

    public static MapCodec<? extends ItemCondition> createItem(BiPredicate<Level, ItemStack> predicate) {
        return new SimpleItemCondition(predicate).codec;
    }

    private static final class SimpleEntityCondition implements EntityCondition {
        /**
         * MapCodec.unit(this) captures the object while it is still being built. This works
         * because the codec only keeps the reference, and the predicate is assigned before the
         * constructor returns.
         */
        private final MapCodec<SimpleEntityCondition> codec = MapCodec.unit(this);
        private final Predicate<Entity> predicate;

        private SimpleEntityCondition(Predicate<Entity> predicate) {
            this.predicate = predicate;
        }

        @Override
        public @NotNull MapCodec<? extends EntityCondition> codec() {
            return this.codec;
        }

        @Override
        public boolean test(@NotNull Entity entity) {
            // Delegates straight to the wrapped predicate.
            return this.predicate.test(entity);
        }
    }

    private static final class SimpleItemCondition implements ItemCondition {
        /**
         * Built the same way as the entity variant: the unit codec always returns this instance.
         */
        private final MapCodec<SimpleItemCondition> codec = MapCodec.unit(this);
        private final BiPredicate<Level, ItemStack> predicate;

        private SimpleItemCondition(BiPredicate<Level, ItemStack> predicate) {
            this.predicate = predicate;
        }

        @Override
        public @NotNull MapCodec<? extends ItemCondition> codec() {
            return this.codec;
        }

        @Override
        public boolean test(@NotNull Level level, @NotNull ItemStack stack) {
            // Passes the level and stack to the predicate unchanged.
            return this.predicate.test(level, stack);
        }
    }
}
