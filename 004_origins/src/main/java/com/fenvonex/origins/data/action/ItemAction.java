package com.fenvonex.origins.data.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Acts on a stack that the getter reads and the setter writes back, wherever the stack lives.
 */
public interface ItemAction {
    Codec<ItemAction> CODEC = ActionRegistries.ITEM_ACTION.byNameCodec().dispatch("type", ItemAction::codec, Function.identity());

    @NotNull MapCodec<? extends ItemAction> codec();

    void execute(@NotNull Level level, @NotNull Entity entity, @NotNull Supplier<ItemStack> getter, @NotNull Consumer<ItemStack> setter);
}
