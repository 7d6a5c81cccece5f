// Stand-in for Eidolon's Spell: cast by a player between SpellCastEvent.Pre and Post; this one
// restores the caster's health.
package alexthw.eidolon_repraised.api.spells;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;

public class Spell {
    private final ResourceLocation registryName;

    public Spell(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public boolean cast(Player player) {
        if (NeoForge.EVENT_BUS.post(new SpellCastEvent.Pre(player, this)).isCanceled())
            return false;
        player.heal(2);
        NeoForge.EVENT_BUS.post(new SpellCastEvent.Post(player, this));
        return true;
    }
}
