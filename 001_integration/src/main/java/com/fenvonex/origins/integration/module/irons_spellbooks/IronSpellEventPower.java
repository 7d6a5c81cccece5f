/*
 * Power that runs an entity action when its holder starts or finishes casting an Iron's Spellbooks
 * spell. An optional spell id narrows which casts count, and the required phase picks start or
 * end. IronSpellEvents checks phase and matches on each spell event before running the action. The
 * codec reads base settings, entity_action, an optional spell and phase.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public final class IronSpellEventPower extends Power {
    public static final MapCodec<IronSpellEventPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            EntityAction.CODEC.fieldOf("entity_action").forGetter(IronSpellEventPower::action),
            ResourceLocation.CODEC.optionalFieldOf("spell").forGetter(IronSpellEventPower::spell),
            Phase.CODEC.fieldOf("phase").forGetter(IronSpellEventPower::phase)
    ).apply(instance, IronSpellEventPower::new));
    private final EntityAction action;
    /**
     * When empty, every spell matches.
     */
    private final Optional<ResourceLocation> spell;
    /**
     * Which cast event triggers the action; START and END are the only values.
     */
    private final Phase phase;

    public IronSpellEventPower(BaseSettings settings, EntityAction action, Optional<ResourceLocation> spell, Phase phase) {
        super(settings);
        this.action = action;
        this.spell = spell;
        this.phase = phase;
    }

    public EntityAction action() {
        return this.action;
    }

    public Optional<ResourceLocation> spell() {
        return this.spell;
    }

    public Phase phase() {
        return this.phase;
    }

    /**
     * Compares the id's string form, namespace and path, with the spell id string from the event.
     * An empty spell filter returns true for any id.
     */
    public boolean matches(String id) {
        return this.spell.map(value -> value.toString().equals(id)).orElse(true);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }

    public enum Phase {
        START,
        END;

        /**
         * Decoding is case-insensitive, so "start", "Start" and "START" all give START. Any other
         * string gives a DataResult error naming the bad value. Encoding writes the lower-case
         * name, such as "end".
         */
        public static final Codec<Phase> CODEC = Codec.STRING.comapFlatMap(value -> Arrays.stream(values()).filter(phase -> phase.name().equals(value.toUpperCase(Locale.ROOT))).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown phase: " + value)), value -> value.name().toLowerCase(Locale.ROOT));
    }
}
