// Stand-in for Iron's Spells 'n Spellbooks' MagicData: a player's mana and current cast. Every
// mana change posts ChangeManaEvent; a cast completes, posting SpellOnCastEvent, after its
// duration in ticks.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;

public class MagicData {
    private static final AttachmentType<MagicData> DATA = AttachmentType.builder(holder -> new MagicData((LivingEntity) holder)).build();
    private final LivingEntity entity;
    private ServerPlayer serverPlayer;
    private float mana = 100;
    private AbstractSpell castingSpell;
    private int castingLevel, castDurationRemaining;

    private MagicData(LivingEntity entity) {
        this.entity = entity;
        this.serverPlayer = entity instanceof ServerPlayer player ? player : null;
    }

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return entity.getData(DATA);
    }

    public float getMana() {
        return this.mana;
    }

    public void setMana(float mana) {
        float old = this.mana;
        this.mana = mana;
        if (this.entity instanceof Player player && old != mana)
            NeoForge.EVENT_BUS.post(new ChangeManaEvent(player, old, mana));
    }

    public boolean isCasting() {
        return this.castingSpell != null;
    }

    public String getCastingSpellId() {
        return this.castingSpell == null ? "" : this.castingSpell.getSpellId();
    }

    public int getCastDurationRemaining() {
        return this.castDurationRemaining;
    }

    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration, CastSource castSource, String castingEquipmentSlot) {
        this.castingSpell = spell;
        this.castingLevel = spellLevel;
        this.castDurationRemaining = castDuration;
        if (castDuration <= 0) this.tick();
    }

    public void tick() {
        if (this.castingSpell == null || --this.castDurationRemaining > 0 || !(this.entity instanceof Player player)) return;
        AbstractSpell spell = this.castingSpell;
        this.castingSpell = null;
        spell.onCast(player, this.castingLevel);
        NeoForge.EVENT_BUS.post(new SpellOnCastEvent(player, spell.getSpellId()));
    }
}
