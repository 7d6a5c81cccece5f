/*
 * Power that lists Iron's Spellbooks spell ids its holder is treated as having mastered. The
 * static find resolves a spell id for an entity from two sources in order. First it checks active
 * mastered-spells powers, then spell containers stored in active inventory powers.
 * CastMasteredIronSpellAction relies on find to decide whether a cast is allowed.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.builtin.regular.InventoryPower;
import com.fenvonex.origins.data.power.component.builtin.InventoryComponent;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public final class MasteredIronSpellsPower extends Power {
    public static final MapCodec<MasteredIronSpellsPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ResourceLocation.CODEC.listOf().fieldOf("spells").forGetter(MasteredIronSpellsPower::spells)
    ).apply(instance, MasteredIronSpellsPower::new));
    private final List<ResourceLocation> spells;

    public MasteredIronSpellsPower(BaseSettings settings, List<ResourceLocation> spells) {
        super(settings);
        // List.copyOf makes the list immutable and throws if any element is null.
        this.spells = List.copyOf(spells);
    }

    public List<ResourceLocation> spells() {
        return this.spells;
    }

    /**
     * Returns the spell for id if the entity may cast it through either source, otherwise an empty
     * result.
     */
    public static Optional<AbstractSpell> find(Entity entity, ResourceLocation id) {
        PowerHelper helper = PowerHelper.get(entity);
        // Only the first active power listing id matters. Its only role is to trigger the registry
        // lookup, and a null from the registry leaves the Optional empty, which then falls through
        // to the inventory search.
        Optional<AbstractSpell> configured = helper.listActive(MasteredIronSpellsPower.class).stream()
                .filter(power -> power.spells.contains(id)).findFirst().map(ignored -> SpellRegistry.getSpell(id));
        // The fallback walks every slot of every inventory component of each active inventory
        // power. It keeps items that are spell containers, expands their active spell slots, and
        // returns the first spell whose resource id equals id. Slot order decides which instance
        // is found.
        if (configured.isPresent())
            return configured;
        // Fall back to spell containers stored in inventory powers
        return helper.listActive(InventoryPower.class).stream()
                .flatMap(power -> helper.getComponentFor(power, InventoryComponent.class).stream())
                .flatMap(component -> IntStream.range(0, component.getContainer().getContainerSize()).mapToObj(component.getContainer()::getItem))
                .filter(ISpellContainer::isSpellContainer)
                .map(ISpellContainer::get)
                .flatMap(container -> container.getActiveSpells().stream())
                .map(SpellSlot::getSpell)
                .filter(spell -> id.equals(spell.getSpellResource()))
                .findFirst();
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
