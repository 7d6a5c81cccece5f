/*
 * Entity action that runs a server player's current Ars Nouveau mana through one configured
 * modifier, clamps the result between 0 and the maximum, stores it and syncs it to the client.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public record ModifyArsManaAction(Modifier modifier) implements EntityAction {
    public static final MapCodec<ModifyArsManaAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Modifier.CODEC.fieldOf("modifier").forGetter(ModifyArsManaAction::modifier)
    ).apply(instance, ModifyArsManaAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (!(entity instanceof ServerPlayer player))
            return;
        ManaCap mana = CapabilityRegistry.getMana(player);
        if (mana == null)
            return;
        // Without an origin data holder the mana is left unchanged. The single modifier is wrapped
        // in a one-element list because applyModifiers takes a list.
        double next = OriginDataHolder.optional(player).map(holder -> Modifier.applyModifiers(holder, List.of(this.modifier), mana.getCurrentMana())).orElse(mana.getCurrentMana());
        // Clamping keeps mana in range: with current 90 and max 100, a modifier adding 25 gives
        // 115, which is stored as 100, and a result of -10 is stored as 0.
        mana.setMana(Math.max(0, Math.min(mana.getMaxMana(), next)));
        // Syncing after the set keeps the client's view of the player's mana in step with the
        // server.
        mana.syncToClient(player);
    }
}
