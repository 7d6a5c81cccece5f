/*
 * Decodes an inventory power from its base settings plus an optional container_type string, and
 * gives each holder its own InventoryComponent sized by that type.
 */
package com.fenvonex.origins.data.power.builtin.regular;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.component.builtin.InventoryComponent;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Extra item slots per holder; container_type picks how many.
 */
public final class InventoryPower extends Power {
    /**
     * container_type defaults to "dropper", which has no case of its own in createComponent and so
     * falls to the default of 9 slots.
     */
    public static final MapCodec<InventoryPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            Codec.STRING.optionalFieldOf("container_type", "dropper").forGetter(InventoryPower::containerType)
    ).apply(instance, InventoryPower::new));
    private final String containerType;

    public InventoryPower(BaseSettings settings, String containerType) {
        super(settings);
        this.containerType = containerType;
    }

    public String containerType() {
        return this.containerType;
    }

    @Override
    public InventoryComponent createComponent(OriginDataHolder holder) {
        // Any string other than the three named types, including a misspelt one, quietly gets 9
        // slots. For example, "chest" gives 27, "double_chest" gives 54 and "barrel" gives 9.
        return new InventoryComponent(switch (this.containerType) {
            case "hopper" -> 5;
            case "chest" -> 27;
            case "double_chest" -> 54;
            default -> 9;
        });
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
