/*
 * Power holding three lists of glyph ids that ArsSpellEvents inserts into each spell the holder
 * casts: begin at the front, after_cast right after the cast method and end at the back. Each list
 * is optional in data and defaults to empty, which adds nothing.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public final class ModifyArsSpellPower extends Power {
    public static final MapCodec<ModifyArsSpellPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ResourceLocation.CODEC.listOf().optionalFieldOf("begin", List.of()).forGetter(ModifyArsSpellPower::begin),
            ResourceLocation.CODEC.listOf().optionalFieldOf("after_cast", List.of()).forGetter(ModifyArsSpellPower::afterCast),
            ResourceLocation.CODEC.listOf().optionalFieldOf("end", List.of()).forGetter(ModifyArsSpellPower::end)
    ).apply(instance, ModifyArsSpellPower::new));
    /**
     * Entries are ids that are resolved to spell parts only at cast time; an id with no registered
     * part is dropped then.
     */
    private final List<ResourceLocation> begin, afterCast, end;

    public ModifyArsSpellPower(BaseSettings settings, List<ResourceLocation> begin, List<ResourceLocation> afterCast, List<ResourceLocation> end) {
        super(settings);
        // Immutable copies keep the power's lists fixed after decoding.
        this.begin = List.copyOf(begin);
        this.afterCast = List.copyOf(afterCast);
        this.end = List.copyOf(end);
    }

    public List<ResourceLocation> begin() {
        return this.begin;
    }

    public List<ResourceLocation> afterCast() {
        return this.afterCast;
    }

    public List<ResourceLocation> end() {
        return this.end;
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
