// Stand-in for Create's BacktankUtil: backtanks (create:copper_backtank) worn on the chest hold
// air that diving gear spends.
package com.simibubi.create.content.equipment.armor;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class BacktankUtil {
    public static final Item COPPER_BACKTANK = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("create", "copper_backtank"), new Item());
    public static final DataComponentType<Integer> BACKTANK_AIR = new DataComponentType<>("create:backtank_air");

    private BacktankUtil() {
    }

    public static int getAir(ItemStack backtank) {
        Integer air = backtank.get(BACKTANK_AIR);
        return air == null ? 0 : air;
    }

    public static List<ItemStack> getAllWithAir(LivingEntity entity) {
        ItemStack chest = entity.getItemBySlot(EquipmentSlot.CHEST);
        return chest.is(COPPER_BACKTANK) && getAir(chest) > 0 ? List.of(chest) : List.of();
    }

    public static void consumeAir(LivingEntity entity, ItemStack backtank, int amount) {
        backtank.set(BACKTANK_AIR, Math.max(0, getAir(backtank) - amount));
    }
}
