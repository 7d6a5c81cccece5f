/*
 * Counts a living entity's curios, either across every slot type or only in the type named by the
 * optional key. Both counters stream the curios map, keep the matching entries and sum a number
 * per entry. When the entity has no curios inventory, both return 0.
 */
package com.fenvonex.origins.integration.module.curios;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

final class CurioUtils {
    private CurioUtils() {
    }

    static int countEquipped(LivingEntity living, Optional<String> slot) {
        return CuriosApi.getCuriosInventory(living).map(inventory -> inventory.getCurios().entrySet().stream()
                .filter(entry -> slot.isEmpty() || slot.get().equals(entry.getKey()))
                .mapToInt(entry -> countStacks(entry.getValue()))
                .sum()).orElse(0);
    }

    /**
     * Counts slots whether or not they hold an item, unlike countEquipped.
     */
    static int countSlots(LivingEntity living, Optional<String> slot) {
        return CuriosApi.getCuriosInventory(living).map(inventory -> inventory.getCurios().entrySet().stream()
                .filter(entry -> slot.isEmpty() || slot.get().equals(entry.getKey()))
                .mapToInt(entry -> entry.getValue().getSlots())
                .sum()).orElse(0);
    }

    /**
     * A handler with 3 slots holding 2 items gives 2.
     */
    private static int countStacks(ICurioStacksHandler stacks) {
        int count = 0;
        IItemHandler handler = stacks.getStacks();
        for (int i = 0; i < handler.getSlots(); i++) if (!handler.getStackInSlot(i).isEmpty()) count++;
        return count;
    }
}
