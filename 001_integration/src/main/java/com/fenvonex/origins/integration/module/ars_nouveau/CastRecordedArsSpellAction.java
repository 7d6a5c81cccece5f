/*
 * Entity action that recasts the spell last stored in the LAST_SPELL attachment. It only does so
 * for a living, server-side entity that currently has a RecordArsSpellPower active. The action has
 * no fields, so its codec is a unit codec over one shared instance.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class CastRecordedArsSpellAction implements EntityAction {
    public static final MapCodec<CastRecordedArsSpellAction> CODEC = MapCodec.unit(new CastRecordedArsSpellAction());

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        if (!(entity instanceof LivingEntity living) || living.level().isClientSide() || PowerHelper.get(living).noneActive(RecordArsSpellPower.class))
            return;
        String json = living.getData(ArsNouveauModule.LAST_SPELL.get()).json();
        // A blank string is the attachment's default and means no spell has been recorded yet.
        if (json.isBlank())
            return;
        Spell spell = Spell.fromJson(json);
        // The parsed spell gets the same empty and validity checks that CastArsSpellAction applies
        // before casting.
        if (spell.isEmpty() || !spell.isValid())
            return;
        new SpellResolver(SpellContext.fromEntity(spell, living, ItemStack.EMPTY)).onCast(ItemStack.EMPTY, living.level());
    }
}
