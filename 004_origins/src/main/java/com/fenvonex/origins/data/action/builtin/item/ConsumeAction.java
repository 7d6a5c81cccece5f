/*
 * Item action that shrinks the stack it is handed by a set count and writes the result back
 * through the setter.
 */
package com.fenvonex.origins.data.action.builtin.item;

import com.fenvonex.origins.data.action.ItemAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Shrinks the stack by amount; an emptied stack is written back as EMPTY.
 */
public record ConsumeAction(int amount) implements ItemAction {
    /**
     * A file without "amount" decodes as 1, so a bare consume entry removes one item.
     */
    public static final MapCodec<ConsumeAction> CODEC = Codec.INT.optionalFieldOf("amount", 1).xmap(ConsumeAction::new, ConsumeAction::amount);

    @Override
    public @NotNull MapCodec<? extends ItemAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Level level, @NotNull Entity entity, @NotNull Supplier<ItemStack> getter, @NotNull Consumer<ItemStack> setter) {
        ItemStack stack = getter.get();
        // An empty stack is left as is and the setter is never called.
        if (stack.isEmpty())
            return;
        stack.shrink(this.amount);
        // Any stack that shrinking leaves empty is replaced by the shared EMPTY. For example, 3
        // items shrunk by 5 count as empty, so EMPTY is written. Otherwise the same stack object,
        // already shrunk in place, is written back.
        setter.accept(stack.isEmpty() ? ItemStack.EMPTY : stack);
    }
}
