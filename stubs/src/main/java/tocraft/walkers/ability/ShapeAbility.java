// Stand-in for Walkers' ShapeAbility: what a player in a shape does on the ability key.
package tocraft.walkers.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface ShapeAbility<E extends LivingEntity> {
    void onUse(Player player, E shape, Level level);

    int getCooldown(E shape);
}
