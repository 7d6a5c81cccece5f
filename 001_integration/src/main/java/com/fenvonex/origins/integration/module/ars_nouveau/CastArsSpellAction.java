/*
 * Entity action that casts a fixed spell, decoded from the required "spell" field, as the given
 * living entity on the server side, with no casting item.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public record CastArsSpellAction(Spell spell) implements EntityAction {
    public static final MapCodec<CastArsSpellAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Spell.CODEC.fieldOf("spell").forGetter(CastArsSpellAction::spell)
    ).apply(instance, CastArsSpellAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // Client-side calls, non-living entities and empty or invalid spells do nothing, so the
        // resolver only runs a usable spell in the server world.
        if (!(entity instanceof LivingEntity living) || living.level().isClientSide() || this.spell.isEmpty() || !this.spell.isValid())
            return;
        // Both the context and onCast receive ItemStack.EMPTY, so the cast is not tied to any held
        // item.
        new SpellResolver(SpellContext.fromEntity(this.spell, living, ItemStack.EMPTY)).onCast(ItemStack.EMPTY, living.level());
    }
}
