/*
 * Integration module tied to the ars_nouveau mod. It registers this package's entity actions,
 * entity condition, power types and the last-spell attachment under the origins_integration
 * namespace, and subscribes spell event handlers on the game bus. The static block queues the
 * registrations at class load; init attaches each deferred register to the mod bus so the entries
 * are created during registry setup.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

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
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@ModuleEntry(id = "ars_nouveau", target = @ModMeta("ars_nouveau"))
public final class ArsNouveauModule implements com.fenvonex.origins.integration.module.Module {
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends EntityCondition>> CONDITIONS = DeferredRegister.create(ConditionRegistries.ENTITY_CONDITION_KEY, "origins_integration");
    private static final DeferredRegister<MapCodec<? extends Power>> POWERS = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_integration");
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "origins_integration");
    /**
     * Holds the JSON of the last recorded spell for each entity. It defaults to the empty record,
     * is saved through LastArsSpell.CODEC and is kept across death by copyOnDeath, so a recorded
     * spell can still be recast after respawn.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<LastArsSpell>> LAST_SPELL = ATTACHMENTS.register("last_ars_spell", () -> AttachmentType.builder(() -> LastArsSpell.EMPTY).serialize(LastArsSpell.CODEC).copyOnDeath().build());

    static {
        // These names become the type ids used in data files, for example
        // origins_integration:cast_ars_spell; renaming one breaks existing data that refers to it.
        ACTIONS.register("cast_ars_spell", () -> CastArsSpellAction.CODEC);
        ACTIONS.register("modify_ars_mana", () -> ModifyArsManaAction.CODEC);
        ACTIONS.register("cast_recorded_ars_spell", () -> CastRecordedArsSpellAction.CODEC);
        CONDITIONS.register("ars_mana", () -> ArsManaCondition.CODEC);
        POWERS.register("record_ars_spell", () -> RecordArsSpellPower.CODEC);
        POWERS.register("modify_ars_spell", () -> ModifyArsSpellPower.CODEC);
        POWERS.register("modify_ars_spell_condition", () -> ModifyArsSpellConditionPower.CODEC);
        POWERS.register("ars_glyphs", () -> ArsGlyphsPower.CODEC);
        POWERS.register("action_on_ars_mana_change", () -> ArsManaChangeActionPower.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        // Each deferred register must be attached here before registry events fire. Otherwise its
        // entries, including LAST_SPELL, are never created and calling get() on them fails.
        ACTIONS.register(modBus);
        CONDITIONS.register(modBus);
        POWERS.register(modBus);
        ATTACHMENTS.register(modBus);
    }

    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        // Registering the class itself subscribes only ArsSpellEvents' static @SubscribeEvent
        // methods.
        gameBus.register(ArsSpellEvents.class);
    }
}
