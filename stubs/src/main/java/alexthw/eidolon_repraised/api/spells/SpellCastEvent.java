// Stand-in for Eidolon's SpellCastEvent: posted before (cancellable) and after a player's spell.
package alexthw.eidolon_repraised.api.spells;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class SpellCastEvent extends Event {
    public final Player player;
    public final Spell spell;

    protected SpellCastEvent(Player player, Spell spell) {
        this.player = player;
        this.spell = spell;
    }

    public static class Pre extends SpellCastEvent implements ICancellableEvent {
        public Pre(Player player, Spell spell) {
            super(player, spell);
        }
    }

    public static class Post extends SpellCastEvent {
        public Post(Player player, Spell spell) {
            super(player, spell);
        }
    }
}
