/*
 * Power whose holder counts as wearing Icarus wings of a configured item. IcarusModule's hooks
 * call get to find it on an entity and createWingStack to turn it into the stack that stands for
 * equipped wings.
 */
package com.fenvonex.origins.integration.module.icarus;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.cammiescorner.icarus.item.WingItem;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class IcarusWingsPower extends Power {
    /**
     * Used when the power's JSON leaves out the wing key.
     */
    private static final ResourceLocation DEFAULT_WING = ResourceLocation.fromNamespaceAndPath("icarus", "white_feathered_wings");
    public static final MapCodec<IcarusWingsPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ResourceLocation.CODEC.optionalFieldOf("wing", DEFAULT_WING).forGetter(IcarusWingsPower::wing)
    ).apply(instance, IcarusWingsPower::new));

    /**
     * Item id of the wings to show, not checked against the registry until createWingStack runs.
     */
    private final ResourceLocation wing;

    public IcarusWingsPower(BaseSettings settings, ResourceLocation wing) {
        super(settings);
        this.wing = wing;
    }

    public ResourceLocation wing() {
        return this.wing;
    }

    /**
     * A new stack is built on every call. An id with no registered item, or one whose item is not
     * a WingItem, gives ItemStack.EMPTY.
     */
    public ItemStack createWingStack() {
        return BuiltInRegistries.ITEM.getOptional(this.wing)
                .filter(WingItem.class::isInstance)
                .map(ItemStack::new)
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Returns the first IcarusWingsPower from PowerHelper. If an entity holds several, only that
     * first one decides which wing is used.
     */
    public static Optional<IcarusWingsPower> get(LivingEntity entity) {
        return PowerHelper.get(entity).getFirst(IcarusWingsPower.class);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
