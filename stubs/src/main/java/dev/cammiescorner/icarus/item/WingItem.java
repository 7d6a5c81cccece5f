// Stand-in for Icarus' WingItem, and the item icarus:white_feathered_wings.
package dev.cammiescorner.icarus.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class WingItem extends Item {
    public static final WingItem WHITE_FEATHERED_WINGS = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("icarus", "white_feathered_wings"), new WingItem());
}
