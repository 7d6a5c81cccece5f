/*
 * Makes the entity in-tag condition also pass when the entity has an active legacy type-tag power
 * matching the tested tag. The hook runs at the start of test and, on a match, returns true at
 * once, skipping the normal type check. Otherwise the original test runs unchanged.
 */
package com.fenvonex.origins.legacy.mixin;

import com.fenvonex.origins.data.condition.builtin.entity.InTagCondition;
import com.fenvonex.origins.legacy.power.LegacyModifyTypeTagPower;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InTagCondition.class)
public abstract class InTagConditionMixin {
    @Shadow
    @Final
    private TagKey<EntityType<?>> tag;

    @Inject(method = "test", at = @At("HEAD"), cancellable = true)
    private void origins_legacy_support$applyLegacyTypeTag(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // A power on a tag that the tested tag references also counts, so a power on #b passes a
        // test for #a when #a lists #b.
        if (LegacyModifyTypeTagPower.appliesTo(entity, this.tag))
            cir.setReturnValue(true);
    }
}
