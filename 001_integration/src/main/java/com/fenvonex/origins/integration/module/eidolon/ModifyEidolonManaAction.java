/*
 * Entity action that changes a player's Eidolon mana by one configured Modifier and keeps the
 * result within the player's mana bounds.
 */
package com.fenvonex.origins.integration.module.eidolon;

import alexthw.eidolon_repraised.capability.PatronManaImpl;
import alexthw.eidolon_repraised.registries.EidolonCapabilities;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * The mana capability is cast to PatronManaImpl for its getter and setter. Non-players and players
 * without the capability are left untouched.
 */
public record ModifyEidolonManaAction(Modifier modifier) implements EntityAction {
    public static final MapCodec<ModifyEidolonManaAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Modifier.CODEC.fieldOf("modifier").forGetter(ModifyEidolonManaAction::modifier)
    ).apply(instance, ModifyEidolonManaAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (entity instanceof Player player) {
            PatronManaImpl mana = (PatronManaImpl) player.getCapability(EidolonCapabilities.MANA_CAPABILITY);
            if (mana == null) return;
            // The modifier is applied only when the player has an OriginDataHolder. Without one,
            // next keeps the current magic, so the write below leaves the value as it was.
            float next = OriginDataHolder.optional(player)
                    .map(holder -> Modifier.applyModifiers(holder, List.of(this.modifier), mana.getMagic()))
                    .orElse(mana.getMagic());
            // The result is clamped to the range from 0 to max magic. With a max of 100, a result
            // of 130 is stored as 100 and a result of -5 as 0.
            mana.setMagic(Math.clamp(next, 0, mana.getMaxMagic()));
        }
    }
}
