// Stand-in for Twilight Forest's entity types: twilightforest:snow_queen.
package twilightforest.init;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

import twilightforest.entity.boss.SnowQueen;

public final class TFEntities {
    /**
     * Registered at class load, not through DeferredRegister.
     */
    private static final EntityType<SnowQueen> QUEEN = EntityType.register("twilightforest:snow_queen", SnowQueen::new);
    public static final Supplier<EntityType<SnowQueen>> SNOW_QUEEN = () -> QUEEN;

    private TFEntities() {
    }
}
