package com.fenvonex.origins.attachment;

import com.fenvonex.origins.Origins;
import com.fenvonex.origins.data.power.Power;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The powers granted to one living entity, each under the source that granted it, with their
 * components and which of them were active on the last tick.
 */
public final class OriginDataHolder {
    private final Entity entity;
    private final Multimap<ResourceLocation, Holder<Power>> powers = LinkedHashMultimap.create();
    private final Map<Power, Object> components = new IdentityHashMap<>();
    private Set<Power> active = Collections.newSetFromMap(new IdentityHashMap<>());

    public OriginDataHolder(Entity entity) {
        this.entity = entity;
    }

    /**
     * Living entities carry origin data; other entities have none.
     */
    public static Optional<OriginDataHolder> optional(Entity entity) {
        return entity instanceof LivingEntity ? Optional.of(entity.getData(Origins.ORIGIN_DATA)) : Optional.empty();
    }

    public static OriginDataHolder get(Player player) {
        return player.getData(Origins.ORIGIN_DATA);
    }

    public Entity getEntity() {
        return this.entity;
    }

    public Multimap<ResourceLocation, Holder<Power>> getEntityPowers() {
        return Multimaps.unmodifiableMultimap(this.powers);
    }

    public void grantPower(ResourceLocation source, Holder<Power> power) {
        this.powers.put(source, power);
    }

    /**
     * A power still granted by another source stays; one that is gone ends as inactive.
     */
    public void revokePower(ResourceLocation source, Holder<Power> power) {
        if (!this.powers.remove(source, power) || this.powers.containsValue(power))
            return;
        if (this.active.remove(power.value()))
            power.value().inactive(this);
        this.components.remove(power.value());
    }

    public boolean isActive(Power power) {
        return this.powers.values().stream().anyMatch(holder -> holder.value() == power) && power.isActive(this);
    }

    public <P extends Power> Stream<P> streamActivePowers(Class<P> type) {
        return this.grantedPowers().filter(type::isInstance).map(type::cast).filter(power -> power.isActive(this));
    }

    public Object getComponent(Power power) {
        return this.components.computeIfAbsent(power, ignored -> power.createComponent(this));
    }

    private Stream<Power> grantedPowers() {
        return this.powers.values().stream().map(Holder::value).distinct();
    }

    /**
     * Runs each server tick: active powers tick at their interval, and a power that was active on
     * the last tick but is not now ends as inactive.
     */
    void tick() {
        Set<Power> nowActive = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Power power : this.grantedPowers().toList()) {
            if (!power.isActive(this)) continue;
            nowActive.add(power);
            if (this.entity.level().getGameTime() % power.tickInterval() == 0)
                power.activeTick(this);
        }
        for (Power power : this.active)
            if (!nowActive.contains(power))
                power.inactive(this);
        this.active = nowActive;
    }
}
