/*
 * Wraps an entity's OriginDataHolder, or null when the entity is null or not living. Every query
 * goes through one stream of active powers of a class, so a holderless entity always sees an empty
 * stream. A PowerHelper is built fresh by get and keeps no state but the holder. The static
 * tickPowers is the game-bus entry that drives OriginDataHolder's tick.
 */
package com.fenvonex.origins.attachment;

import com.fenvonex.origins.Origins;
import com.fenvonex.origins.data.power.Power;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Queries on an entity's active powers; an entity without origin data has none.
 */
public final class PowerHelper {
    private final @Nullable OriginDataHolder holder;

    private PowerHelper(@Nullable OriginDataHolder holder) {
        this.holder = holder;
    }

    public static PowerHelper get(@Nullable Entity entity) {
        // optional yields empty for non-living entities; the null check runs first so a null
        // entity never reaches it.
        return new PowerHelper(entity == null ? null : OriginDataHolder.optional(entity).orElse(null));
    }

    private <P extends Power> Stream<P> active(Class<P> type) {
        return this.holder == null ? Stream.empty() : this.holder.streamActivePowers(type);
    }

    public <P extends Power> List<P> listActive(Class<P> type) {
        return this.active(type).toList();
    }

    public <P extends Power> boolean anyActive(Class<P> type) {
        return this.active(type).findAny().isPresent();
    }

    public <P extends Power> boolean anyActive(Class<P> type, Predicate<P> predicate) {
        return this.active(type).anyMatch(predicate);
    }

    public <P extends Power> boolean noneActive(Class<P> type) {
        return !this.anyActive(type);
    }

    public <P extends Power> Optional<P> getFirst(Class<P> type) {
        return this.active(type).findFirst();
    }

    public <C> Optional<C> getComponentFor(Power power, Class<C> type) {
        // getComponent creates the component on first request. A result of another class, or null,
        // gives an empty Optional instead of a cast error.
        return this.holder == null ? Optional.empty() : Optional.ofNullable(this.holder.getComponent(power)).filter(type::isInstance).map(type::cast);
    }

    /**
     * Runs the action for each active power of the class that the predicate accepts.
     */
    public <P extends Power> void execute(Class<P> type, Predicate<P> predicate, BiConsumer<OriginDataHolder, P> action) {
        // Matches are collected into a list before any action runs, so an action that grants or
        // revokes powers does not change the stream being walked.
        this.active(type).filter(predicate).toList().forEach(power -> action.accept(this.holder, power));
    }

    /**
     * The power tick: runs after the entity's own tick, on the server only.
     */
    public static void tickPowers(EntityTickEvent.Post event) {
        // hasData guards the call so the tick does not create origin data for living entities that
        // never had any, and client-side levels are skipped.
        if (event.getEntity() instanceof LivingEntity living && !living.level().isClientSide() && living.hasData(Origins.ORIGIN_DATA.get()))
            living.getData(Origins.ORIGIN_DATA).tick();
    }
}
