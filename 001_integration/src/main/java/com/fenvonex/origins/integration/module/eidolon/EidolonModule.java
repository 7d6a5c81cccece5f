/*
 * Hooks the eidolon_repraised mod into the power system by adding one entity action, one bi-entity
 * action and one power type, plus spell-cast listeners. The static block queues the three codecs
 * into deferred registers in the origins_integration namespace. init then attaches those registers
 * to the mod bus, and registerEvents subscribes EidolonSpellEvents on the game bus.
 */
package com.fenvonex.origins.integration.module.eidolon;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.BiEntityAction;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@ModuleEntry(id = "eidolon", target = @ModMeta("eidolon_repraised"))
public final class EidolonModule implements Module {
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends BiEntityAction>> BI_ENTITY_ACTIONS = DeferredRegister.create(ActionRegistries.BI_ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends Power>> POWERS = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_integration");
    
    static {
        // These entries are queued when the class loads, so they already sit in the registers by
        // the time init hands the registers to the mod bus.
        ACTIONS.register("modify_eidolon_mana", () -> ModifyEidolonManaAction.CODEC);
        BI_ENTITY_ACTIONS.register("enthrall", () -> EnthrallAction.CODEC);
        POWERS.register("action_on_eidolon_spell", () -> EidolonSpellEventPower.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        // Each register needs the mod bus, or its queued codecs never reach the game registries.
        ACTIONS.register(modBus);
        BI_ENTITY_ACTIONS.register(modBus);
        POWERS.register(modBus);
    }

    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        // Passing the class rather than an instance makes the bus pick up only its static
        // @SubscribeEvent methods.
        gameBus.register(EidolonSpellEvents.class);
    }
}
