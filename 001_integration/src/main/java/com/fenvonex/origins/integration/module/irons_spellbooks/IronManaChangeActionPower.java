/*
 * Power that pairs an entity action with an optional numeric comparison on mana changes.
 * IronSpellEvents computes each change as new mana minus old mana, passes it to matches, and runs
 * the action on the entity when the power matches. The codec reads the shared base settings, a
 * required entity_action and the comparison.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Comparison;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public final class IronManaChangeActionPower extends Power {
    public static final MapCodec<IronManaChangeActionPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            EntityAction.CODEC.fieldOf("entity_action").forGetter(IronManaChangeActionPower::action),
            Comparison.OPTIONAL_CODEC.forGetter(IronManaChangeActionPower::change)
    ).apply(instance, IronManaChangeActionPower::new));
    private final EntityAction action;
    /**
     * An empty value means no filter.
     */
    private final Optional<Comparison> change;

    public IronManaChangeActionPower(BaseSettings settings, EntityAction action, Optional<Comparison> change) {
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

    /**
     * An empty comparison accepts every change. With a comparison, the raw signed delta is tested.
     * For example, spending 20 mana passes -20, so a "greater than 0" comparison would only fire
     * on gains.
     */
    public boolean matches(float amount) {
        return this.change.map(comparison -> comparison.compare(amount)).orElse(true);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
