/*
 * Integration module for the walkers mod that registers four entity actions and four entity
 * conditions under the origins_integration namespace. The static block queues each codec supplier
 * on a DeferredRegister when the class loads. init then attaches both registers to the mod event
 * bus so the entries are created during registration. Data can then refer to them by ids such as
 * origins_integration:switch_shape.
 */
package com.fenvonex.origins.integration.module.walkers;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.condition.SimpleConditions;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@ModuleEntry(id = "walkers", target = @ModMeta("walkers"))
public final class WalkersModule implements com.fenvonex.origins.integration.module.Module {
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends EntityCondition>> CONDITIONS = DeferredRegister.create(ConditionRegistries.ENTITY_CONDITION_KEY, "origins_integration");

    static {
        ACTIONS.register("switch_shape", () -> SwitchShapeAction.CODEC);
        ACTIONS.register("shape_action", () -> ShapeAction.CODEC);
        ACTIONS.register("use_shape_ability", () -> UseShapeAbilityAction.CODEC);
        ACTIONS.register("change_shape_ability_cooldown", () -> ChangeShapeAbilityCooldownAction.CODEC);
        // These two conditions take no fields, so SimpleConditions wraps the static test methods
        // instead of using a dedicated record codec.
        CONDITIONS.register("can_use_shape_ability", () -> SimpleConditions.createEntity(CanUseShapeAbilityCondition::test));
        CONDITIONS.register("has_shape_ability", () -> SimpleConditions.createEntity(HasShapeAbilityCondition::test));
        CONDITIONS.register("shape_ability_cooldown", () -> ShapeAbilityCooldownCondition.CODEC);
        CONDITIONS.register("shape_condition", () -> ShapeCondition.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        // The queued entries take effect only after init has run with the mod bus; until then the
        // registers hold them unregistered.
        ACTIONS.register(modBus);
        CONDITIONS.register(modBus);
    }
}
