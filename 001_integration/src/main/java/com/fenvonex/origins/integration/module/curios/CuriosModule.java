/*
 * Registers the Curios-backed data types in the origins_integration namespace: one entity action,
 * two entity conditions and one item condition. The static block queues each codec on its deferred
 * register when the class loads, and init attaches the three registers to the mod bus so the
 * entries are created during registration.
 */
package com.fenvonex.origins.integration.module.curios;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.condition.ItemCondition;
import com.fenvonex.origins.data.condition.SimpleConditions;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import top.theillusivec4.curios.api.CuriosApi;

@ModuleEntry(id = "curios", target = @ModMeta("curios"))
public final class CuriosModule implements com.fenvonex.origins.integration.module.Module {
    /**
     * All three registers share one namespace, so ids resolve as, for example,
     * origins_integration:modify_curios.
     */
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends EntityCondition>> ENTITY_CONDITIONS = DeferredRegister.create(ConditionRegistries.ENTITY_CONDITION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends ItemCondition>> ITEM_CONDITIONS = DeferredRegister.create(ConditionRegistries.ITEM_CONDITION_KEY, "origins_integration");

    static {
        ACTIONS.register("modify_curios", () -> ModifyCuriosAction.CODEC);
        ENTITY_CONDITIONS.register("equipped_curio_count", () -> EquippedCurioCountCondition.CODEC);
        ENTITY_CONDITIONS.register("curio_slot_count", () -> CurioSlotCountCondition.CODEC);
        // is_curio matches a stack when Curios reports a curio for it; the world argument is
        // ignored.
        ITEM_CONDITIONS.register("is_curio", () -> SimpleConditions.createItem((world, stack) -> CuriosApi.getCurio(stack).isPresent()));
    }

    @Override
    public void init(IEventBus modBus) {
        ACTIONS.register(modBus);
        ENTITY_CONDITIONS.register(modBus);
        ITEM_CONDITIONS.register(modBus);
    }
}
