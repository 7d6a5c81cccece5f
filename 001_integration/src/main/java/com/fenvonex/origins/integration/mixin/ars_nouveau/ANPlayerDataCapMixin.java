/*
 * Widens the Ars Nouveau glyph-knowledge check so a glyph also counts as known when
 * ArsGlyphsPower.knows reports it for the data's entity, looked up by the spell part's registry
 * name.
 */
package com.fenvonex.origins.integration.mixin.ars_nouveau;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.fenvonex.origins.integration.module.ars_nouveau.ArsGlyphsPower;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(ANPlayerDataCap.class)
public abstract class ANPlayerDataCapMixin {
    @Shadow
    LivingEntity entity;

    @Inject(method = "knowsGlyph", at = @At("RETURN"), cancellable = true)
    private void origins$knowGlyphsFromPower(AbstractSpellPart spellPart, CallbackInfoReturnable<Boolean> cir) {
        // Runs on the original result: true is kept as is, and a null entity skips the power
        // lookup, so the original false stands.
        if (!cir.getReturnValue() && this.entity != null)
            cir.setReturnValue(ArsGlyphsPower.knows(this.entity, spellPart.getRegistryName()));
    }
}
