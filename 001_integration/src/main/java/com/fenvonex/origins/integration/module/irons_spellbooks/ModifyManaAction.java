/*
 * Entity action that rewrites a living entity's Iron's Spellbooks mana by passing the current
 * value through one Modifier. The modifier is resolved with the entity's origin data holder, and
 * the result is stored back, floored at zero. The codec reads a single required modifier field.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public record ModifyManaAction(Modifier modifier) implements EntityAction {
    public static final MapCodec<ModifyManaAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Modifier.CODEC.fieldOf("modifier").forGetter(ModifyManaAction::modifier)
    ).apply(instance, ModifyManaAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (entity instanceof LivingEntity living) {
            MagicData data = MagicData.getPlayerMagicData(living);
            // The current mana is the base value for the modifier. If the entity has no origin
            // data holder, next stays equal to the current mana, so nothing changes.
            float next = OriginDataHolder.optional(living).map(holder -> Modifier.applyModifiers(holder, List.of(this.modifier), data.getMana())).orElse(data.getMana());
            // Only a lower bound is applied here. For example, a modifier taking 30 mana to -10
            // stores 0.
            data.setMana(Math.max(0, next));
        }
    }
}
