/*
 * Rewrites the amount argument of LivingEntity.heal at its start, so vanilla healing code only
 * ever sees the amount after origin modifiers have been applied.
 */
package com.fenvonex.origins.mixin;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.builtin.modify.ModifyHealingPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyPower;
import com.fenvonex.origins.util.math.Modifier;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    /**
     * The heal amount passes through the modify_healing modifiers gathered for the entity.
     */
    @ModifyVariable(method = "heal", at = @At("HEAD"), argsOnly = true)
    private float origins$modifyHealing(float amount) {
        // The cast goes through Object because the mixin class is not a LivingEntity subtype at
        // compile time.
        LivingEntity entity = (LivingEntity) (Object) this;
        // An entity with no origin data holder keeps the original amount. Otherwise the collected
        // modifier list goes through the float overload of applyModifiers, stage by stage.
        return OriginDataHolder.optional(entity).map(holder -> Modifier.applyModifiers(holder, ModifyPower.collect(entity, ModifyHealingPower.class), amount)).orElse(amount);
    }
}
