/*
 * Power that adds or drains Iron's Spellbooks mana on a fixed tick interval while active. Each
 * tick, the amount is either used as a flat value or multiplied by the entity's max mana
 * attribute, and the result is clamped between 0 and max mana. The codec requires amount;
 * percentage defaults to false and interval to 20.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public final class IronManaRegenerationPower extends Power {
    public static final MapCodec<IronManaRegenerationPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            Codec.FLOAT.fieldOf("amount").forGetter(IronManaRegenerationPower::amount),
            Codec.BOOL.optionalFieldOf("percentage", false).forGetter(IronManaRegenerationPower::percentage),
            Codec.INT.optionalFieldOf("interval", 20).forGetter(IronManaRegenerationPower::interval)
    ).apply(instance, IronManaRegenerationPower::new));
    private final float amount;
    private final boolean percentage;
    private final int interval;

    public IronManaRegenerationPower(BaseSettings settings, float amount, boolean percentage, int interval) {
        super(settings);
        this.amount = amount;
        this.percentage = percentage;
        // The interval is floored at 1, so tickInterval never returns zero or a negative value. A
        // configured 0 or -5 becomes 1.
        this.interval = Math.max(1, interval);
    }

    public float amount() {
        return this.amount;
    }

    public boolean percentage() {
        return this.percentage;
    }

    public int interval() {
        return this.interval;
    }

    @Override
    public void activeTick(OriginDataHolder holder) {
        if (holder.getEntity() instanceof LivingEntity living) {
            // The magic data is fetched for any living entity, not only players.
            MagicData data = MagicData.getPlayerMagicData(living);
            // Max mana is read from the attribute each tick, so attribute modifiers apply at once.
            float maxMana = (float) living.getAttributeValue(AttributeRegistry.MAX_MANA);
            // In percentage mode, amount is a fraction of max mana. With amount 0.05, max 200 and
            // current 195, the gain is 10, and 205 is clamped to 200. A negative amount drains
            // mana and stops at 0. Math.max keeps the upper bound from going below 0.
            data.setMana(Math.clamp(data.getMana() + (this.percentage ? this.amount * maxMana : this.amount), 0, Math.max(0, maxMana)));
        }
    }

    @Override
    public int tickInterval() {
        return this.interval;
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
