/*
 * Entity action that makes a server-side player cast an Iron's Spellbooks spell, chosen by id, at
 * a requested level. The codec reads a required spell id and an optional level that defaults to 1.
 * Execution looks the id up in the spell registry and starts a cast as if from a spellbook, with
 * no item. Nothing happens for other entities or for ids the registry does not know.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public record CastIronSpellAction(ResourceLocation spell, int level) implements EntityAction {
    public static final MapCodec<CastIronSpellAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("spell").forGetter(CastIronSpellAction::spell),
            Codec.INT.optionalFieldOf("level", 1).forGetter(CastIronSpellAction::level)
    ).apply(instance, CastIronSpellAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // Only server players cast, so this does nothing on the client or for mobs.
        if (entity instanceof ServerPlayer player) {
            AbstractSpell ironSpell = SpellRegistry.getSpell(this.spell);
            // The level is clamped into the spell's own range before casting. For example, level 7
            // on a spell with levels 1 to 5 casts at 5, and level 0 casts at 1.
            if (ironSpell != null)
                ironSpell.attemptInitiateCast(ItemStack.EMPTY, Math.clamp(this.level, ironSpell.getMinLevel(), ironSpell.getMaxLevel()), player.level(), player, CastSource.SPELLBOOK, false, "");
        }
    }
}
