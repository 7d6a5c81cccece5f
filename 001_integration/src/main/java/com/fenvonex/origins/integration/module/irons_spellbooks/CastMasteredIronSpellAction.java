/*
 * Entity action like the plain cast action, except that the spell must be available to the player
 * through MasteredIronSpellsPower.find. That means it must be listed in an active mastered-spells
 * power, or sit on a spell container item held in an inventory power. The spell and level fields
 * decode the same way, with level defaulting to 1. If no source yields the spell, the action does
 * nothing.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public record CastMasteredIronSpellAction(ResourceLocation spell, int level) implements EntityAction {
    public static final MapCodec<CastMasteredIronSpellAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("spell").forGetter(CastMasteredIronSpellAction::spell),
            Codec.INT.optionalFieldOf("level", 1).forGetter(CastMasteredIronSpellAction::level)
    ).apply(instance, CastMasteredIronSpellAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // The cast uses the spell instance returned by find, and the level is clamped to that
        // spell's min and max. For example, level 10 on a spell whose range is 1 to 3 casts at 3.
        if (entity instanceof ServerPlayer player)
            MasteredIronSpellsPower.find(player, this.spell)
                    .ifPresent(ironSpell -> ironSpell.attemptInitiateCast(ItemStack.EMPTY, Math.clamp(this.level, ironSpell.getMinLevel(), ironSpell.getMaxLevel()), player.level(), player, CastSource.SPELLBOOK, false, ""));
    }
}
