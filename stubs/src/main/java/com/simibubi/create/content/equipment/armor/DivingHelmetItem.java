// Stand-in for Create's DivingHelmetItem, the item create:copper_diving_helmet.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class DivingHelmetItem extends Item {
    public static final DivingHelmetItem COPPER = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("create", "copper_diving_helmet"), new DivingHelmetItem());

    public static boolean isWornBy(LivingEntity entity) {
        return entity.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof DivingHelmetItem;
    }
}
