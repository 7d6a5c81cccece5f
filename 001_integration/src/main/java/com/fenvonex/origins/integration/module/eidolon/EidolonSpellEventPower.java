/*
 * Defines a power that runs an entity action when its holder casts an Eidolon spell, either at
 * cast start or at cast end. An optional spell id narrows it to one spell. EidolonSpellEvents
 * finds these powers on the caster. It keeps those whose phase() equals the event's phase and
 * whose matches() accepts the spell's registry name, then runs action() on the player.
 */
package com.fenvonex.origins.integration.module.eidolon;

import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.power.Power;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public final class EidolonSpellEventPower extends Power {
    /**
     * BaseSettings' own keys sit beside the power's keys in the same JSON object. entity_action
     * and phase are required, while spell may be left out and then decodes to an empty Optional.
     */
    public static final MapCodec<EidolonSpellEventPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            EntityAction.CODEC.fieldOf("entity_action").forGetter(EidolonSpellEventPower::action),
            ResourceLocation.CODEC.optionalFieldOf("spell").forGetter(EidolonSpellEventPower::spell),
            Phase.CODEC.fieldOf("phase").forGetter(EidolonSpellEventPower::phase)
    ).apply(instance, EidolonSpellEventPower::new));

    private final EntityAction action;
    private final Optional<ResourceLocation> spell;
    private final Phase phase;

    public EidolonSpellEventPower(BaseSettings settings, EntityAction action, Optional<ResourceLocation> spell, Phase phase) {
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
     * With no spell set, every id matches. With spell set to one id, only an equal id matches and
     * any other id returns false.
     */
    public boolean matches(ResourceLocation id) {
        return this.spell.map(id::equals).orElse(true);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }

    public enum Phase {
        START,
        END;

        /**
         * Reading upper-cases the string, so "start", "Start" and "START" all decode to START, and
         * writing emits lowercase names. A name that is neither start nor end makes valueOf throw
         * IllegalArgumentException.
         */
        public static final Codec<Phase> CODEC = Codec.STRING.xmap(s -> Phase.valueOf(s.toUpperCase(Locale.ROOT)), e -> e.name().toLowerCase(Locale.ROOT));
    }
}
