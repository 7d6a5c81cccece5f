// Stand-in for Mermod's SeaNecklaceItem: worn by a player in water, it lets them breathe and swim
// fast.
package io.github.thatpreston.mermod.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SeaNecklaceItem extends Item {
    @Override
    public void tickArmor(ItemStack stack, Player player) {
        if (!player.isInWater()) return;
        player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 20, 0));
        player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 20, 0));
    }
}
