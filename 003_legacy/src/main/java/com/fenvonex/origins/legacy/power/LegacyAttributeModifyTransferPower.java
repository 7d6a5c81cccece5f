/*
 * Defines a power that, while active, copies the current modifiers of one entity attribute into
 * the modifier list gathered for another power type, scaling each amount by a multiplier. The
 * codec reads a legacy name from the "class" field, plus an attribute and an optional multiplier.
 * That name is looked up in a fixed table of legacy names to power classes. When an
 * OriginsModifierCollectEvent fires for a living entity, each active power of this type whose name
 * maps to the event's power class appends its scaled modifiers to the event.
 */
package com.fenvonex.origins.legacy.power;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.data.power.builtin.modify.ModifyAirSpeedPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyBreakSpeedPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyDamageDealtPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyDamageTakenPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyEffectAmplifierPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyEffectDurationPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyEnchantmentLevelPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyExhaustionPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyFallingPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyHealingPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyInsomniaTicksPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyJumpPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyProjectileDamagePower;
import com.fenvonex.origins.data.power.builtin.modify.ModifySlipperinessPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyVelocityPower;
import com.fenvonex.origins.data.power.builtin.modify.ModifyXPGainPower;
import com.fenvonex.origins.event.OriginsModifierCollectEvent;
import com.fenvonex.origins.util.math.Modifier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = "origins_legacy_support")
public final class LegacyAttributeModifyTransferPower extends Power {
    /**
     * Holds the TYPE entry under the origins_legacy_support namespace. The entry only resolves
     * once the register has been attached to an event bus.
     */
    public static final DeferredRegister<MapCodec<? extends Power>> REGISTRY = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_legacy_support");
    /**
     * Maps each legacy name to the power class whose modifier collection it joins.
     * modify_experience and modify_xp_gain both map to ModifyXPGainPower, so either spelling
     * works. Map.ofEntries rejects duplicate keys and nulls and returns an unmodifiable map.
     */
    private static final Map<String, Class<? extends Power>> LEGACY_CLASSES = Map.ofEntries(
            Map.entry("modify_air_speed", ModifyAirSpeedPower.class),
            Map.entry("modify_break_speed", ModifyBreakSpeedPower.class),
            Map.entry("modify_damage_dealt", ModifyDamageDealtPower.class),
            Map.entry("modify_damage_taken", ModifyDamageTakenPower.class),
            Map.entry("modify_enchantment_level", ModifyEnchantmentLevelPower.class),
            Map.entry("modify_exhaustion", ModifyExhaustionPower.class),
            Map.entry("modify_experience", ModifyXPGainPower.class),
            Map.entry("modify_xp_gain", ModifyXPGainPower.class),
            Map.entry("modify_falling", ModifyFallingPower.class),
            Map.entry("modify_healing", ModifyHealingPower.class),
            Map.entry("modify_insomnia_ticks", ModifyInsomniaTicksPower.class),
            Map.entry("modify_jump", ModifyJumpPower.class),
            Map.entry("modify_projectile_damage", ModifyProjectileDamagePower.class),
            Map.entry("modify_slipperiness", ModifySlipperinessPower.class),
            Map.entry("modify_status_effect_amplifier", ModifyEffectAmplifierPower.class),
            Map.entry("modify_status_effect_duration", ModifyEffectDurationPower.class),
            Map.entry("modify_velocity", ModifyVelocityPower.class)
    );

    /**
     * multiplier defaults to 1.0, so leaving it out transfers amounts unchanged. The class string
     * is not checked against LEGACY_CLASSES while decoding. An unknown name still decodes, and
     * isSupportedLegacyClass is the separate check for it.
     */
    public static final MapCodec<LegacyAttributeModifyTransferPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            Codec.STRING.fieldOf("class").forGetter(LegacyAttributeModifyTransferPower::legacyClass),
            BuiltInRegistries.ATTRIBUTE.holderByNameCodec().fieldOf("attribute").forGetter(LegacyAttributeModifyTransferPower::attribute),
            Codec.DOUBLE.optionalFieldOf("multiplier", 1.0).forGetter(LegacyAttributeModifyTransferPower::multiplier)
    ).apply(instance, LegacyAttributeModifyTransferPower::new));
    /**
     * Registered as attribute_modify_transfer, and the supplier hands back the shared CODEC.
     */
    public static final DeferredHolder<MapCodec<? extends Power>, MapCodec<LegacyAttributeModifyTransferPower>> TYPE = REGISTRY.register("attribute_modify_transfer", () -> CODEC);

    private final String legacyClass;
    private final Holder<Attribute> attribute;
    private final double multiplier;

    public LegacyAttributeModifyTransferPower(BaseSettings settings, String legacyClass, Holder<Attribute> attribute, double multiplier) {
        super(settings);
        this.legacyClass = legacyClass;
        this.attribute = attribute;
        this.multiplier = multiplier;
    }

    public String legacyClass() {
        return this.legacyClass;
    }

    public Holder<Attribute> attribute() {
        return this.attribute;
    }

    public double multiplier() {
        return this.multiplier;
    }

    /**
     * Exact, case-sensitive key lookup: "modify_jump" gives true, "Modify_Jump" gives false.
     */
    public static boolean isSupportedLegacyClass(String legacyClass) {
        return LEGACY_CLASSES.containsKey(legacyClass);
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }

    /**
     * Runs on every modifier collection. Non-living entities and entities without origin data add
     * nothing. Every matching power appends to the same event list, so two such powers on one
     * attribute, each with multiplier 1, add each modifier twice.
     */
    @SubscribeEvent
    public static void collectTransferredModifiers(OriginsModifierCollectEvent event) {
        if (!(event.getEntity() instanceof LivingEntity entity))
            return;
        OriginDataHolder.optional(entity).ifPresent(holder -> holder.streamActivePowers(LegacyAttributeModifyTransferPower.class)
                .filter(power -> power.targets(event.getPowerClass()))
                .forEach(power -> power.addAttributeModifiers(entity, event)));
    }

    /**
     * Compares classes by identity. For an unknown legacyClass, get returns null, which equals no
     * non-null class.
     */
    private boolean targets(Class<? extends Power> powerClass) {
        return LEGACY_CLASSES.get(this.legacyClass) == powerClass;
    }

    /**
     * Reads the attribute's live modifiers at collection time, so changes to them apply on the
     * next collection without anything being stored here. The attribute's base value is not
     * transferred, only its modifiers.
     */
    private void addAttributeModifiers(LivingEntity entity, OriginsModifierCollectEvent event) {
        var instance = entity.getAttributes().getInstance(this.attribute);
        // Entities whose attribute map lacks this attribute add nothing.
        if (instance == null)
            return;
        for (AttributeModifier modifier : instance.getModifiers()) {
            // Keeps the id and the operation and scales only the amount: an add modifier of 4.0
            // with multiplier 0.5 becomes 2.0 before conversion.
            AttributeModifier scaledModifier = new AttributeModifier(modifier.id(), modifier.amount() * this.multiplier, modifier.operation());
            event.getModifier().add(Modifier.fromAttributeModifier(scaledModifier));
        }
    }
}
