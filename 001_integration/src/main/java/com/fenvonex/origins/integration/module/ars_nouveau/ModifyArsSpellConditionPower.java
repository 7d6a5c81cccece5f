/*
 * Power that names glyph ids and a condition on their target. The static matches check tells
 * whether any of the caster's active powers of this kind lists the resolving glyph and accepts the
 * target. ArsSpellEvents pushes that result into ArsConditionalGlyphContext before each effect
 * resolves.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public final class ModifyArsSpellConditionPower extends Power {
    public static final MapCodec<ModifyArsSpellConditionPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ResourceLocation.CODEC.listOf().fieldOf("glyphs").forGetter(ModifyArsSpellConditionPower::glyphs),
            EntityCondition.CODEC.fieldOf("target_condition").forGetter(ModifyArsSpellConditionPower::targetCondition)
    ).apply(instance, ModifyArsSpellConditionPower::new));
    private final List<ResourceLocation> glyphs;
    private final EntityCondition targetCondition;

    public ModifyArsSpellConditionPower(BaseSettings settings, List<ResourceLocation> glyphs, EntityCondition targetCondition) {
        super(settings);
        // Kept as an immutable copy; List.copyOf throws on null entries.
        this.glyphs = List.copyOf(glyphs);
        this.targetCondition = targetCondition;
    }

    public List<ResourceLocation> glyphs() {
        return this.glyphs;
    }

    public EntityCondition targetCondition() {
        return this.targetCondition;
    }

    public static boolean matches(Entity caster, ResourceLocation glyph, Entity target) {
        // Glyph membership is checked before the condition, so the target is only tested by powers
        // that list the glyph; one matching power is enough.
        return PowerHelper.get(caster).anyActive(ModifyArsSpellConditionPower.class, power -> power.glyphs.contains(glyph) && power.targetCondition.test(target));
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
