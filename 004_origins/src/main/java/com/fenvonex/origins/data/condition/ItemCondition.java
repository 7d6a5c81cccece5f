/*
 * Declares a test on an item stack in a level, decoded by looking up the "type" field in the item
 * condition registry and reading the remaining fields with the codec found.
 */
package com.fenvonex.origins.data.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public interface ItemCondition {
    Codec<ItemCondition> CODEC = ConditionRegistries.ITEM_CONDITION.byNameCodec().dispatch("type", ItemCondition::codec, Function.identity());

    @NotNull MapCodec<? extends ItemCondition> codec();

    /**
     * The level is passed alongside the stack so tests can read world state.
     */
    boolean test(@NotNull Level level, @NotNull ItemStack stack);
}
