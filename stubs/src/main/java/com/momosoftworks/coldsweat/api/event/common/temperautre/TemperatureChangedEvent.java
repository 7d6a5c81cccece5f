// Stand-in for Cold Sweat's TemperatureChangedEvent: posted before a temperature changes.
package com.momosoftworks.coldsweat.api.event.common.temperautre;

import com.momosoftworks.coldsweat.api.util.Temperature;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class TemperatureChangedEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private final Temperature.Trait trait;
    private final double oldTemperature;
    private double temperature;

    public TemperatureChangedEvent(LivingEntity entity, Temperature.Trait trait, double oldTemperature, double temperature) {
        this.entity = entity;
        this.trait = trait;
        this.oldTemperature = oldTemperature;
        this.temperature = temperature;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public Temperature.Trait getTrait() {
        return this.trait;
    }

    public double getTemperature() {
        return this.temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
