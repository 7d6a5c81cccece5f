// Stand-in for Iron's Spells 'n Spellbooks' AbstractSpell: a spell with a level range, a mana
// cost and a cast time; its effect runs when the cast completes.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.function.ObjIntConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

public class AbstractSpell {
    private final ResourceLocation id;
    private final int minLevel, maxLevel, castTime, manaCost;
    private final ObjIntConsumer<Player> effect;

    public AbstractSpell(ResourceLocation id, int minLevel, int maxLevel, int castTime, int manaCost, ObjIntConsumer<Player> effect) {
        this.id = id;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.castTime = castTime;
        this.manaCost = manaCost;
        this.effect = effect;
    }

    public ResourceLocation getSpellResource() {
        return this.id;
    }

    public String getSpellId() {
        return this.id.toString();
    }

    public int getMinLevel() {
        return this.minLevel;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public void onCast(Player player, int spellLevel) {
        this.effect.accept(player, spellLevel);
    }

    public boolean attemptInitiateCast(ItemStack stack, int spellLevel, Level level, Player player, CastSource castSource, boolean triggerCooldown, String castingEquipmentSlot) {
        MagicData data = MagicData.getPlayerMagicData(player);
        // The cost here ignores spellLevel, while the mod's spells can raise mana cost per level.
        if (data.isCasting() || data.getMana() < this.manaCost || NeoForge.EVENT_BUS.post(new SpellPreCastEvent(player, this.getSpellId())).isCanceled())
            return false;
        data.setMana(data.getMana() - this.manaCost);
        data.initiateCast(this, spellLevel, this.castTime, castSource, castingEquipmentSlot);
        return true;
    }
}
