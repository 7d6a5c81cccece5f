// Stand-in for Cold Sweat's Temperature: an entity's temperature per trait; each change posts
// TemperatureChangedEvent, whose listeners may alter the new value.
package com.momosoftworks.coldsweat.api.util;

import com.momosoftworks.coldsweat.api.event.common.temperautre.TemperatureChangedEvent;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;

public final class Temperature {
    private static final AttachmentType<Map<Trait, Double>> TEMPERATURES = AttachmentType.builder(() -> (Map<Trait, Double>) new EnumMap<Trait, Double>(Trait.class)).build();

    private Temperature() {
    }

    public static double get(LivingEntity entity, Trait trait) {
        return entity.getData(TEMPERATURES).getOrDefault(trait, 0.0);
    }

    public static void set(LivingEntity entity, Trait trait, double value) {
        double old = get(entity, trait);
        if (old == value) return;
        TemperatureChangedEvent event = NeoForge.EVENT_BUS.post(new TemperatureChangedEvent(entity, trait, old, value));
        if (!event.isCanceled())
            entity.getData(TEMPERATURES).put(trait, event.getTemperature());
    }

    public enum Trait {
        WORLD,
        BASE,
        CORE
    }
}
