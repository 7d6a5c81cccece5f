/*
 * A power that, on each active tick of a player holder, runs the sea necklace item's tickArmor
 * logic against a freshly created one-item stack of that necklace. Nothing is stored on the power,
 * so all behaviour comes from the necklace item's own tick code.
 */
package com.fenvonex.origins.integration.module.mermod;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.thatpreston.mermod.item.SeaNecklaceItem;
import io.github.thatpreston.mermod.registry.RegistryHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class MermaidTailPower extends Power {
    /**
     * The codec reads and writes only the shared base settings, so the power takes no
     * configuration of its own.
     */
    public static final MapCodec<MermaidTailPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BaseSettings.CODEC.forGetter(Power::getSettings)).apply(instance, MermaidTailPower::new));

    public MermaidTailPower(BaseSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }

    @Override
    public void activeTick(OriginDataHolder holder) {
        // Non-player holders are skipped, as is a registry entry that is not a SeaNecklaceItem;
        // because a new stack is built on every call, no stack data carries over between ticks.
        if (holder.getEntity() instanceof Player player && RegistryHandler.SEA_NECKLACE.get() instanceof SeaNecklaceItem necklace)
            necklace.tickArmor(new ItemStack(necklace), player);
    }
}
