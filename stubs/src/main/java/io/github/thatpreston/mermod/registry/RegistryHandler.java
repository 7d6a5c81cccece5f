// Stand-in for Mermod's RegistryHandler: the item mermod:sea_necklace.
package io.github.thatpreston.mermod.registry;

import io.github.thatpreston.mermod.item.SeaNecklaceItem;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class RegistryHandler {
    private static final Item NECKLACE = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("mermod", "sea_necklace"), new SeaNecklaceItem());
    public static final Supplier<Item> SEA_NECKLACE = () -> NECKLACE;

    private RegistryHandler() {
    }
}
