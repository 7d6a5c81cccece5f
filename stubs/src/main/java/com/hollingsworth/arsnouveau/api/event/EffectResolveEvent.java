// Stand-in for Ars Nouveau's EffectResolveEvent: posted before and after one effect glyph resolves.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.Event;

public abstract class EffectResolveEvent extends Event {
    public final LivingEntity shooter;
    public final HitResult rayTraceResult;
    public final AbstractEffect resolveEffect;

    protected EffectResolveEvent(LivingEntity shooter, HitResult rayTraceResult, AbstractEffect resolveEffect) {
        this.shooter = shooter;
        this.rayTraceResult = rayTraceResult;
        this.resolveEffect = resolveEffect;
    }

    /**
     * Ars Nouveau lets a listener cancel Pre to stop the glyph, but this stub's Pre cannot be
     * cancelled.
     */
    public static class Pre extends EffectResolveEvent {
        public Pre(LivingEntity shooter, HitResult rayTraceResult, AbstractEffect resolveEffect) {
            super(shooter, rayTraceResult, resolveEffect);
        }
    }

    public static class Post extends EffectResolveEvent {
        public Post(LivingEntity shooter, HitResult rayTraceResult, AbstractEffect resolveEffect) {
            super(shooter, rayTraceResult, resolveEffect);
        }
    }
}
