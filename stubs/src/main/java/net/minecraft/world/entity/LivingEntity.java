// Stand-in for the game's LivingEntity: health, healing, damage, effects, attributes, equipment
// and breathing.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForgeMod;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = this.getMaxHealth();
    }

    public AttributeMap getAttributes() {
        return this.attributes;
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = this.attributes.getInstance(attribute);
        return instance == null ? 0 : instance.getValue();
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, this.getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (this.health > 0)
            this.setHealth(this.health + amount);
    }

    /**
     * Takes off the full amount; the game would apply armor and damage cooldown and handle death.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerable() || this.health <= 0)
            return false;
        this.setHealth(this.health - amount);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.effects.containsKey(effect);
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.effects.get(effect);
    }

    /**
     * At an equal amplifier the new effect wins even if shorter, where the game keeps the longer
     * one.
     */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance previous = this.effects.get(instance.getEffect());
        if (previous != null && previous.getAmplifier() > instance.getAmplifier())
            return false;
        this.effects.put(instance.getEffect(), instance);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return this.effects.values();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike the game, conduit power does not stop drowning here.
        if (this.isEyeInFluidType(NeoForgeMod.WATER_TYPE.value()) && !this.hasEffect(MobEffects.WATER_BREATHING)) {
            this.setAirSupply(this.getAirSupply() - 1);
            if (this.getAirSupply() <= -20) {
                this.setAirSupply(0);
                this.hurt(new DamageSource("drown", null), 2);
            }
        } else if (this.getAirSupply() < this.getMaxAirSupply())
            this.setAirSupply(Math.min(this.getMaxAirSupply(), this.getAirSupply() + 4));
        // Effects only count down here; none acts, unlike the game, so regeneration heals nothing.
        this.effects.values().removeIf(effect -> !effect.tick());
    }
}
