package com.fenvonex.origins.event;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.util.math.Modifier;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

/**
 * Posted on the game bus whenever the modifiers of a modify power class are gathered for an
 * entity. Listeners add to getModifier(), which already holds those of the entity's active powers.
 */
public final class OriginsModifierCollectEvent extends Event {
    private final Entity entity;
    private final Class<? extends Power> powerClass;
    private final List<Modifier> modifier;

    public OriginsModifierCollectEvent(Entity entity, Class<? extends Power> powerClass, List<Modifier> modifier) {
        this.entity = entity;
        this.powerClass = powerClass;
        this.modifier = modifier;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public Class<? extends Power> getPowerClass() {
        return this.powerClass;
    }

    public List<Modifier> getModifier() {
        return this.modifier;
    }
}
