// Stand-in for Twilight Forest's FortificationShieldAttachment: an entity's permanent and
// temporary fortification shields.
package twilightforest.components.entity;

import net.minecraft.world.entity.LivingEntity;

public class FortificationShieldAttachment {
    private int permanentShields, temporaryShields;

    public int permanentShieldCount() {
        return this.permanentShields;
    }

    public int temporaryShieldCount() {
        return this.temporaryShields;
    }

    /**
     * Ignores the entity; Twilight Forest also sends the new counts to clients.
     */
    public void setShields(LivingEntity entity, int amount, boolean permanent) {
        if (permanent) this.permanentShields = Math.max(0, amount);
        else this.temporaryShields = Math.max(0, amount);
    }

    public void addShields(LivingEntity entity, int amount, boolean permanent) {
        this.setShields(entity, (permanent ? this.permanentShields : this.temporaryShields) + amount, permanent);
    }
}
