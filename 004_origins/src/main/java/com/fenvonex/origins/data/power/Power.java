package com.fenvonex.origins.data.power;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A power type's behaviour. One decoded power is shared by every entity it is granted to, so
 * per-entity state lives in the holder or in a component.
 */
public abstract class Power {
    public static final Codec<Power> CODEC = PowerRegistries.POWER_TYPE_REGISTRY.byNameCodec().dispatch("type", Power::codec, Function.identity());
    private final BaseSettings settings;

    protected Power(BaseSettings settings) {
        this.settings = settings;
    }

    public BaseSettings getSettings() {
        return this.settings;
    }

    public abstract @NotNull MapCodec<? extends Power> codec();

    /**
     * Runs every tickInterval() ticks while the power is active.
     */
    public void activeTick(OriginDataHolder holder) {
    }

    public int tickInterval() {
        return 1;
    }

    /**
     * Runs once when the power stops being active: its condition fails or it is revoked.
     */
    public void inactive(@NotNull OriginDataHolder holder) {
    }

    /**
     * The per-holder state of this power, made when first asked for; null for none.
     */
    public @Nullable Object createComponent(OriginDataHolder holder) {
        return null;
    }

    public boolean isActive(OriginDataHolder holder) {
        return this.settings.condition().map(condition -> condition.test(holder.getEntity())).orElse(true);
    }

    /**
     * Fields every power file may have; a granted power is active while its condition holds.
     */
    public record BaseSettings(Optional<EntityCondition> condition) {
        public static final MapCodec<BaseSettings> CODEC = EntityCondition.CODEC.optionalFieldOf("condition").xmap(BaseSettings::new, BaseSettings::condition);
        public static final BaseSettings DEFAULT = new BaseSettings(Optional.empty());
    }
}
