/*
 * Decodes a list of mob effects and, on each active tick of the power, gives a fresh copy of every
 * listed effect to the holder if the holder is a living entity. The effect field accepts either
 * one effect object or a list, through compactListCodec. Each entry fills duration, amplifier and
 * ambient from defaults when they are absent. The list is copied once at construction, so
 * activeTick always walks the same fixed templates.
 */
package com.fenvonex.origins.data.power.builtin.regular;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps its effects on the holder while active.
 */
public final class StackingEffectPower extends Power {
    /**
     * Duration defaults to 100 ticks, amplifier to 0 and ambient to false. Visibility is not read
     * from the data: every decoded instance is built with visible set to true.
     */
    private static final Codec<MobEffectInstance> EFFECT_CODEC = RecordCodecBuilder.<MobEffectInstance>mapCodec(instance -> instance.group(
            BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("effect").forGetter(MobEffectInstance::getEffect),
            Codec.INT.optionalFieldOf("duration", 100).forGetter(MobEffectInstance::getDuration),
            Codec.INT.optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier),
            Codec.BOOL.optionalFieldOf("ambient", false).forGetter(MobEffectInstance::isAmbient)
    ).apply(instance, (effect, duration, amplifier, ambient) -> new MobEffectInstance(effect, duration, amplifier, ambient, true))).codec();
    public static final MapCodec<StackingEffectPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ExtraCodecs.compactListCodec(EFFECT_CODEC).fieldOf("effect").forGetter(StackingEffectPower::effect)
    ).apply(instance, StackingEffectPower::new));
    private final List<MobEffectInstance> effect;

    public StackingEffectPower(BaseSettings settings, List<MobEffectInstance> effect) {
        super(settings);
        // List.copyOf throws on null elements and detaches this list from the caller's, so later
        // changes to the argument are not seen here.
        this.effect = List.copyOf(effect);
    }

    public List<MobEffectInstance> effect() {
        return this.effect;
    }

    @Override
    public void activeTick(OriginDataHolder holder) {
        // Non-living holders are skipped. A new instance is built for each call because addEffect
        // can keep the instance it receives and count its duration down; handing over the stored
        // template would let the entity wear it out for every later tick.
        if (holder.getEntity() instanceof LivingEntity living)
            for (MobEffectInstance instance : this.effect)
                living.addEffect(new MobEffectInstance(instance.getEffect(), instance.getDuration(), instance.getAmplifier(), instance.isAmbient(), instance.isVisible()));
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
