// Stand-in for the game's MobEffect: a status effect kind. It has no behaviour of its own here.
package net.minecraft.world.effect;

public class MobEffect {
    private final String descriptionId;

    public MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return this.descriptionId;
    }
}
