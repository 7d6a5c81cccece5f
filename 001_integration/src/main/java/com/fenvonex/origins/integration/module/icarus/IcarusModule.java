/*
 * Lets a power grant Icarus wings without a wing item. init registers the wings power codec.
 * process replaces IcarusHelper's two static hooks with wrappers that first ask the previous hooks
 * and then fall back to the entity's IcarusWingsPower.
 */
package com.fenvonex.origins.integration.module.icarus;

import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import dev.cammiescorner.icarus.util.IcarusHelper;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@ModuleEntry(id = "icarus", target = @ModMeta("icarus"))
public final class IcarusModule implements Module {
    private static final DeferredRegister<MapCodec<? extends Power>> POWERS = DeferredRegister.create(PowerRegistries.POWER_TYPE, "origins_integration");

    static {
        POWERS.register("wings", () -> IcarusWingsPower.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        POWERS.register(modBus);
    }

    @Override
    public void process() {
        // Both previous functions are copied into locals before the fields are reassigned. A
        // lambda that read the field instead would call itself.
        Predicate<LivingEntity> originalHasWings = IcarusHelper.hasWings;
        Function<LivingEntity, ItemStack> originalGetEquippedWings = IcarusHelper.getEquippedWings;
        // An entity counts as winged if the previous hook says so or if it holds the power.
        IcarusHelper.hasWings = entity -> originalHasWings.test(entity) || IcarusWingsPower.get(entity).isPresent();
        IcarusHelper.getEquippedWings = entity -> {
            ItemStack equipped = originalGetEquippedWings.apply(entity);
            // A real equipped wing item takes precedence. If nothing is equipped, the power's wing
            // stack is used, and an entity without the power gets EMPTY.
            return equipped.isEmpty()
                    ? IcarusWingsPower.get(entity).map(IcarusWingsPower::createWingStack).orElse(ItemStack.EMPTY)
                    : equipped;
        };
    }
}
