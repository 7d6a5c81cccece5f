/*
 * Decides whether an entity is in the middle of an Iron's Spellbooks cast. Non-living entities
 * fail at once, living ones are checked through their MagicData, and an optional spell id narrows
 * the match to one spell.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.condition.EntityCondition;
import com.mojang.serialization.MapCodec;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Entity condition that holds while a living entity is casting, and with a spell id only while it
 * casts that spell.
 */
public record CastingCondition(Optional<ResourceLocation> spell) implements EntityCondition {
    public static final MapCodec<CastingCondition> CODEC = ResourceLocation.CODEC.optionalFieldOf("spell").xmap(CastingCondition::new, CastingCondition::spell);

    @Override
    public @NotNull MapCodec<? extends EntityCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(@NotNull Entity entity) {
        if (!(entity instanceof LivingEntity living))
            return false;
        MagicData data = MagicData.getPlayerMagicData(living);
        // With no id the empty Optional maps to true, so any cast passes. With an id, its full
        // namespace:path string must equal the casting spell id, e.g. "irons_spellbooks:fireball".
        return data.isCasting() && this.spell.map(id -> id.toString().equals(data.getCastingSpellId())).orElse(true);
    }
}
