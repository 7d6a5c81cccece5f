/*
 * Mod entry class for the origins mod. It declares deferred registers for power type codecs,
 * entity and bi-entity condition codecs, item action codecs and the origin data attachment, and
 * fills them in a static block. The constructor attaches these registers to the mod bus and
 * registers the custom codec registries. It also declares five datapack registries, decoded by the
 * Power, Origin, Layer, Badge and GlobalPowers codecs, and hooks the power tick and the player
 * clone copy onto the game bus. Each codec is registered under the origins namespace, so in_tag
 * below gets the id origins:in_tag.
 */
package com.fenvonex.origins;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.ItemAction;
import com.fenvonex.origins.data.action.builtin.item.ConsumeAction;
import com.fenvonex.origins.data.badge.Badge;
import com.fenvonex.origins.data.badge.BadgeRegistries;
import com.fenvonex.origins.data.condition.BiEntityCondition;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.condition.builtin.bientity.TargetCondition;
import com.fenvonex.origins.data.condition.builtin.entity.InTagCondition;
import com.fenvonex.origins.data.condition.builtin.entity.NotCondition;
import com.fenvonex.origins.data.condition.builtin.entity.OrCondition;
import com.fenvonex.origins.data.global_powers.GlobalPowers;
import com.fenvonex.origins.data.global_powers.GlobalPowersRegistries;
import com.fenvonex.origins.data.layer.Layer;
import com.fenvonex.origins.data.layer.LayerRegistries;
import com.fenvonex.origins.data.origin.Origin;
import com.fenvonex.origins.data.origin.OriginRegistries;
import com.fenvonex.origins.data.power.EmptyPower;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.data.power.builtin.modify.*;
import com.fenvonex.origins.data.power.builtin.regular.FireImmunityPower;
import com.fenvonex.origins.data.power.builtin.regular.InventoryPower;
import com.fenvonex.origins.data.power.builtin.regular.StackingEffectPower;
import com.fenvonex.origins.data.power.builtin.regular.WaterBreathingPower;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewRegistryEvent;

@Mod(Origins.MODID)
public final class Origins {
    public static final String MODID = "origins";
    /**
     * Fills the power type registry from PowerRegistries; each entry is the codec for one power
     * type name.
     */
    private static final DeferredRegister<MapCodec<? extends Power>> POWER_TYPES = DeferredRegister.create(PowerRegistries.POWER_TYPE, MODID);
    private static final DeferredRegister<MapCodec<? extends EntityCondition>> ENTITY_CONDITIONS = DeferredRegister.create(ConditionRegistries.ENTITY_CONDITION_KEY, MODID);
    private static final DeferredRegister<MapCodec<? extends BiEntityCondition>> BI_ENTITY_CONDITIONS = DeferredRegister.create(ConditionRegistries.BI_ENTITY_CONDITION_KEY, MODID);
    private static final DeferredRegister<MapCodec<? extends ItemAction>> ITEM_ACTIONS = DeferredRegister.create(ActionRegistries.ITEM_ACTION_KEY, MODID);
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);
    /**
     * The attachment's default factory builds a fresh OriginDataHolder for the holder it is
     * attached to, so each entity gets its own holder the first time its data is read.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<OriginDataHolder>> ORIGIN_DATA = ATTACHMENTS.register("origin_data", () -> AttachmentType.builder(holder -> new OriginDataHolder((Entity) holder)).build());

    static {
        // These calls only queue suppliers; the codecs are read when the deferred register fires
        // on the mod bus. Class initialization runs this block before the constructor's register
        // calls below.
        POWER_TYPES.register("empty", () -> EmptyPower.CODEC);
        POWER_TYPES.register("inventory", () -> InventoryPower.CODEC);
        POWER_TYPES.register("fire_immunity", () -> FireImmunityPower.CODEC);
        POWER_TYPES.register("water_breathing", () -> WaterBreathingPower.CODEC);
        POWER_TYPES.register("stacking_effect", () -> StackingEffectPower.CODEC);
        POWER_TYPES.register("modify_air_speed", () -> ModifyAirSpeedPower.CODEC);
        POWER_TYPES.register("modify_break_speed", () -> ModifyBreakSpeedPower.CODEC);
        POWER_TYPES.register("modify_damage_dealt", () -> ModifyDamageDealtPower.CODEC);
        POWER_TYPES.register("modify_damage_taken", () -> ModifyDamageTakenPower.CODEC);
        POWER_TYPES.register("modify_effect_amplifier", () -> ModifyEffectAmplifierPower.CODEC);
        POWER_TYPES.register("modify_effect_duration", () -> ModifyEffectDurationPower.CODEC);
        POWER_TYPES.register("modify_enchantment_level", () -> ModifyEnchantmentLevelPower.CODEC);
        POWER_TYPES.register("modify_exhaustion", () -> ModifyExhaustionPower.CODEC);
        POWER_TYPES.register("modify_falling", () -> ModifyFallingPower.CODEC);
        POWER_TYPES.register("modify_healing", () -> ModifyHealingPower.CODEC);
        POWER_TYPES.register("modify_insomnia_ticks", () -> ModifyInsomniaTicksPower.CODEC);
        POWER_TYPES.register("modify_jump", () -> ModifyJumpPower.CODEC);
        POWER_TYPES.register("modify_projectile_damage", () -> ModifyProjectileDamagePower.CODEC);
        POWER_TYPES.register("modify_slipperiness", () -> ModifySlipperinessPower.CODEC);
        POWER_TYPES.register("modify_velocity", () -> ModifyVelocityPower.CODEC);
        POWER_TYPES.register("modify_xp_gain", () -> ModifyXPGainPower.CODEC);
        // Three entity conditions, one bi-entity condition and one item action are registered
        // here. The entity action, bi-entity action and item condition registries are created but
        // get no entries from this class.
        ENTITY_CONDITIONS.register("in_tag", () -> InTagCondition.CODEC);
        ENTITY_CONDITIONS.register("or", () -> OrCondition.CODEC);
        ENTITY_CONDITIONS.register("not", () -> NotCondition.CODEC);
        BI_ENTITY_CONDITIONS.register("target_condition", () -> TargetCondition.CODEC);
        ITEM_ACTIONS.register("consume", () -> ConsumeAction.CODEC);
    }

    public Origins(IEventBus modBus) {
        // NewRegistryEvent adds these built registries to the game's registry set, giving the
        // deferred registers above a registry to fill.
        modBus.addListener(NewRegistryEvent.class, event -> {
            event.register(PowerRegistries.POWER_TYPE_REGISTRY);
            event.register(ActionRegistries.ENTITY_ACTION);
            event.register(ActionRegistries.BI_ENTITY_ACTION);
            event.register(ActionRegistries.ITEM_ACTION);
            event.register(ConditionRegistries.ENTITY_CONDITION);
            event.register(ConditionRegistries.BI_ENTITY_CONDITION);
            event.register(ConditionRegistries.ITEM_CONDITION);
        });
        // Each datapack registry pairs its key with the codec that decodes its entries, so each
        // power registry entry is read by Power.CODEC.
        modBus.addListener(DataPackRegistryEvent.NewRegistry.class, event -> {
            event.dataPackRegistry(PowerRegistries.POWER_KEY, Power.CODEC);
            event.dataPackRegistry(OriginRegistries.ORIGIN_KEY, Origin.CODEC);
            event.dataPackRegistry(LayerRegistries.LAYER_KEY, Layer.CODEC);
            event.dataPackRegistry(BadgeRegistries.BADGE_KEY, Badge.CODEC);
            event.dataPackRegistry(GlobalPowersRegistries.GLOBAL_POWERS_KEY, GlobalPowers.CODEC);
        });
        // A deferred register has to be attached to the mod bus, or its entries are never
        // registered.
        POWER_TYPES.register(modBus);
        ENTITY_CONDITIONS.register(modBus);
        BI_ENTITY_CONDITIONS.register(modBus);
        ITEM_ACTIONS.register(modBus);
        ATTACHMENTS.register(modBus);
        // The power tick listens on the game bus, where entity tick events fire; PowerHelper
        // narrows it to server-side living entities that already carry origin data.
        NeoForge.EVENT_BUS.addListener(PowerHelper::tickPowers);
        // The respawned player keeps each grant of the dead one, under the same source.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.Clone.class, event -> OriginDataHolder.get(event.getOriginal()).getEntityPowers().forEach(OriginDataHolder.get(event.getEntity())::grantPower));
    }
}
