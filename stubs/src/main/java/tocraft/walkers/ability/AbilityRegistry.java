// Stand-in for Walkers' AbilityRegistry: abilities by shape type; a pig shape eats to heal.
package tocraft.walkers.ability;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class AbilityRegistry {
    /**
     * Only pigs have an ability in this stub; Walkers gives many mob shapes one.
     */
    private static final Map<EntityType<?>, ShapeAbility<LivingEntity>> ABILITIES = Map.of(EntityType.PIG, new ShapeAbility<>() {
        @Override
        public void onUse(Player player, LivingEntity shape, Level level) {
            player.heal(4);
        }

        @Override
        public int getCooldown(LivingEntity shape) {
            return 60;
        }
    });

    private AbilityRegistry() {
    }

    public static boolean has(LivingEntity shape) {
        return ABILITIES.containsKey(shape.getType());
    }

    public static ShapeAbility<LivingEntity> get(LivingEntity shape) {
        return ABILITIES.get(shape.getType());
    }
}
