/*
 * Power that, while active on a server player, samples Ars Nouveau current mana every tick and
 * runs an entity action when the value differs from the previous sample. The optional comparison
 * filters on the signed change; with none, every change fires. Samples are stored per holder, and
 * a holder's sample is dropped when the power goes inactive for it.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public final class ArsManaChangeActionPower extends Power {
    public static final MapCodec<ArsManaChangeActionPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            EntityAction.CODEC.fieldOf("entity_action").forGetter(ArsManaChangeActionPower::action),
            Comparison.OPTIONAL_CODEC.forGetter(ArsManaChangeActionPower::change)
    ).apply(instance, ArsManaChangeActionPower::new));

    private final EntityAction action;
    private final Optional<Comparison> change;
    /**
     * Weak keys let entries for holders that are no longer referenced be collected; the
     * synchronized wrapper guards each single map call.
     */
    private final Map<OriginDataHolder, Double> previousMana = Collections.synchronizedMap(new WeakHashMap<>());

    public ArsManaChangeActionPower(BaseSettings settings, EntityAction action, Optional<Comparison> change) {
        super(settings);
        this.action = action;
        this.change = change;
    }

    public EntityAction action() {
        return this.action;
    }

    public Optional<Comparison> change() {
        return this.change;
    }

    @Override
    public void activeTick(OriginDataHolder holder) {
        if (!(holder.getEntity() instanceof ServerPlayer player))
            return;
        ManaCap mana = CapabilityRegistry.getMana(player);
        if (mana == null)
            return;
        double current = mana.getCurrentMana();
        // put stores the new sample and returns the old one, so the first tick for a holder only
        // seeds the map and fires nothing.
        Double previous = this.previousMana.put(holder, current);
        if (previous == null || Double.compare(previous, current) == 0)
            return;
        // Example: previous 40 and current 25 give a delta of -15, so only a comparison that
        // accepts -15 lets the action run.
        double delta = current - previous;
        if (this.change.map(comparison -> comparison.compare(delta)).orElse(true))
            this.action.execute(player);
    }

    @Override
    public void inactive(@NotNull OriginDataHolder holder) {
        // Forgetting the sample means the next activation seeds afresh instead of comparing
        // against mana from before deactivation.
        this.previousMana.remove(holder);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
