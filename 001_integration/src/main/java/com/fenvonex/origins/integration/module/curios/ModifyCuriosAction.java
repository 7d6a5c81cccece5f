/*
 * Entity action that runs an item action on the curio slots of a living entity, optionally only
 * within one slot type and optionally stopping after a set number of slots. Slot types are visited
 * in the order the curios map yields them. Each call gets a getter and setter bound to its slot
 * index, so the item action reads the current stack and writes its result back into that same
 * slot.
 */
package com.fenvonex.origins.integration.module.curios;

import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.action.ItemAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public record ModifyCuriosAction(Optional<String> slot, ItemAction itemAction, int limit) implements EntityAction {
    public static final MapCodec<ModifyCuriosAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.STRING.optionalFieldOf("slot").forGetter(ModifyCuriosAction::slot),
                    ItemAction.CODEC.fieldOf("item_action").forGetter(ModifyCuriosAction::itemAction),
                    Codec.INT.optionalFieldOf("limit", 0).forGetter(ModifyCuriosAction::limit)
            )
            .apply(instance, ModifyCuriosAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // Non-living entities, and entities without a curios inventory, are left untouched.
        if (!(entity instanceof LivingEntity living)) return;
        CuriosApi.getCuriosInventory(living).ifPresent(inventory -> {
            int processed = 0;
            for (Map.Entry<String, ICurioStacksHandler> entry : inventory.getCurios().entrySet()) {
                if (this.slot.isPresent() && !this.slot.get().equals(entry.getKey())) continue;
                for (int i = 0; i < entry.getValue().getStacks().getSlots(); i++) {
                    // Copied so the lambdas capture an effectively final index.
                    int index = i;
                    this.itemAction.execute(
                            living.level(),
                            living,
                            () -> entry.getValue().getStacks().getStackInSlot(index),
                            stack -> entry.getValue().getStacks().setStackInSlot(index, stack)
                    );
                    // Every visited slot counts, empty ones included, so a limit of 2 stops after
                    // two slots even if both were empty. The return leaves the whole ifPresent
                    // lambda, not just the inner loop, so no further slot types are visited.
                    processed++;
                    // A limit of 0 or less means every slot is processed
                    if (this.limit > 0 && processed >= this.limit) return;
                }
            }
        });
    }
}
