/*
 * Lets the Ars Nouveau cold snap effect damage a target that its own check refused, whenever the
 * shared flag in ArsConditionalGlyphContext is enabled.
 */
package com.fenvonex.origins.integration.mixin.ars_nouveau;

import com.hollingsworth.arsnouveau.common.spell.effect.EffectColdSnap;
import com.fenvonex.origins.integration.module.ars_nouveau.ArsConditionalGlyphContext;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(EffectColdSnap.class)
public abstract class EffectColdSnapMixin {
    @Inject(method = "canDamage", at = @At("RETURN"), cancellable = true)
    private void origins$allowConditionalColdSnap(LivingEntity livingEntity, CallbackInfoReturnable<Boolean> cir) {
        // Only turns false into true, so the flag never blocks damage the original check allowed,
        // and the target itself is not looked at.
        if (!cir.getReturnValue() && ArsConditionalGlyphContext.isEnabled())
            cir.setReturnValue(true);
    }
}
