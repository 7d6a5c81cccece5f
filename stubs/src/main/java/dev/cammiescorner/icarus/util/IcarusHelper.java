// Stand-in for Icarus' IcarusHelper: wings worn in the chest slot; other mods may replace both
// functions.
package dev.cammiescorner.icarus.util;

import dev.cammiescorner.icarus.item.WingItem;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class IcarusHelper {
    public static Function<LivingEntity, ItemStack> getEquippedWings = entity -> entity.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof WingItem ? entity.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY;
    public static Predicate<LivingEntity> hasWings = entity -> !getEquippedWings.apply(entity).isEmpty();

    private IcarusHelper() {
    }
}
