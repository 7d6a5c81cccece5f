/*
 * Integration module that is activated for the irons_spellbooks mod. It registers this package's
 * codecs as entity actions, entity conditions and power types under the origins_integration
 * namespace. It hooks the event handlers onto the game bus. Entries are queued in a static
 * initializer, and init must attach the deferred registers to the mod bus so that they are
 * registered.
 */
package com.fenvonex.origins.integration.module.irons_spellbooks;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The id names this module, and the ModMeta target names the mod it integrates with.
 */
@ModuleEntry(id = "irons_spellbooks", target = @ModMeta("irons_spellbooks"))
public final class IronsSpellbooksModule implements com.fenvonex.origins.integration.module.Module {
    /**
     * There are three deferred registers, one per registry: actions, conditions and power types.
     * All share the origins_integration namespace.
     */
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends EntityCondition>> CONDITIONS = DeferredRegister.create(ConditionRegistries.ENTITY_CONDITION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends Power>> POWERS = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_integration");

    static {
        // The names below become the data-driven type ids, for example
        // origins_integration:modify_mana, so renaming one breaks existing data files that use it.
        ACTIONS.register("modify_mana", () -> ModifyManaAction.CODEC);
        ACTIONS.register("cast_iron_spell", () -> CastIronSpellAction.CODEC);
        ACTIONS.register("cast_mastered_iron_spell", () -> CastMasteredIronSpellAction.CODEC);

        // Conditions: mana amount or fraction, and whether the entity is casting.
        CONDITIONS.register("mana", () -> ManaCondition.CODEC);
        CONDITIONS.register("casting", () -> CastingCondition.CODEC);

        // Power types. Mastered spells also serve as a lookup source for
        // CastMasteredIronSpellAction.
        POWERS.register("iron_mana_regeneration", () -> IronManaRegenerationPower.CODEC);
        POWERS.register("mastered_iron_spells", () -> MasteredIronSpellsPower.CODEC);
        POWERS.register("action_on_iron_spell", () -> IronSpellEventPower.CODEC);
        POWERS.register("action_on_iron_mana_change", () -> IronManaChangeActionPower.CODEC);
        POWERS.register("modify_iron_cast_time", () -> ModifyIronCastTimePower.CODEC);
    }

    @Override
    public void init(IEventBus modEventBus) {
        // Each register must be attached to the mod event bus, or its queued entries are never
        // added to the registries.
        ACTIONS.register(modEventBus);
        CONDITIONS.register(modEventBus);
        POWERS.register(modEventBus);
    }

    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        // Registering the class subscribes its static @SubscribeEvent methods.
        gameBus.register(IronSpellEvents.class);
    }
}
