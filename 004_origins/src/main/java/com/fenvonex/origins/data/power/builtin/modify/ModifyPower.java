/*
 * Base for powers that carry a fixed list of modifiers and have no tick behaviour of their own.
 * Subclasses differ only by class. collect asks the entity's power holder for active powers of one
 * class, pools their modifiers, then posts an event so listeners can adjust the pooled list before
 * it is returned.
 */
package com.fenvonex.origins.data.power.builtin.modify;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.event.OriginsModifierCollectEvent;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;

/**
 * A power that changes one number of its holder by its modifiers.
 */
public abstract class ModifyPower extends Power {
    /**
     * Immutable copy taken at construction, shared by every entity granted this power.
     */
    private final List<Modifier> modifier;

    protected ModifyPower(BaseSettings settings, List<Modifier> modifier) {
        super(settings);
        // List.copyOf rejects null elements and makes an unmodifiable copy, so later changes to
        // the caller's list cannot reach a shared power.
        this.modifier = List.copyOf(modifier);
    }

    public List<Modifier> modifier() {
        return this.modifier;
    }

    /**
     * Builds the codec every subclass uses: the optional "condition" from BaseSettings at the top
     * level, and a required "modifier" read with Modifier.LIST_CODEC. These are passed to the
     * subclass constructor.
     */
    protected static <P extends ModifyPower> MapCodec<P> codec(BiFunction<BaseSettings, List<Modifier>, P> constructor) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                BaseSettings.CODEC.forGetter(Power::getSettings),
                Modifier.LIST_CODEC.fieldOf("modifier").forGetter(ModifyPower::modifier)
        ).apply(instance, constructor));
    }

    /**
     * The modifiers of the entity's active powers of this class, plus those that listeners of
     * OriginsModifierCollectEvent add.
     */
    public static List<Modifier> collect(Entity entity, Class<? extends ModifyPower> powerClass) {
        // A fresh mutable list on each call, so listeners can add to it without touching any
        // power's own list.
        List<Modifier> modifiers = new ArrayList<>();
        // Powers whose condition fails are skipped. The order follows listActive, then each
        // power's list order.
        PowerHelper.get(entity).listActive(powerClass).forEach(power -> modifiers.addAll(power.modifier()));
        // Posted after the own powers are pooled, so listeners see them first. The same list
        // object is then returned.
        NeoForge.EVENT_BUS.post(new OriginsModifierCollectEvent(entity, powerClass, modifiers));
        return modifiers;
    }
}
