/*
 * Changes the cast duration passed into Iron's Spellbooks cast start, before the original method
 * reads it, by running it through the modifier of each active cast-time power on the server
 * player.
 */
package com.fenvonex.origins.integration.mixin.irons_spellbooks;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.integration.module.irons_spellbooks.ModifyIronCastTimePower;
import com.fenvonex.origins.util.math.Modifier;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(MagicData.class)
public abstract class MagicDataMixin {
    @Shadow
    private ServerPlayer serverPlayer;

    // Second int argument of initiateCast is the cast duration
    @ModifyVariable(
            method = "initiateCast",
            at = @At("HEAD"),
            ordinal = 1,
            argsOnly = true
    )
    private int origins$modifyCastDuration(
            int duration
    ) {
        // Without a bound server player there is nothing to look up, so the duration passes
        // through unchanged; the same holds when the player has no origin data holder.
        if (this.serverPlayer == null) return duration;
        return OriginDataHolder.optional(this.serverPlayer).map(holder -> {
            int result = duration;
            // Each active power's single modifier is applied in turn to the running result, so
            // later powers act on what earlier ones produced and list order can change the
            // outcome.
            for (ModifyIronCastTimePower power : PowerHelper.get(this.serverPlayer).listActive(ModifyIronCastTimePower.class)) result = Modifier.applyModifiers(holder, List.of(power.modifier()), result);
            // Clamps at zero so stacked reductions cannot give a negative duration.
            return Math.max(0, result);
        }).orElse(duration);
    }
}
