/*
 * Integration tests for the Iron's Spellbooks and Eidolon modules on the shared TestHost server.
 * Iron's actions and conditions are sent as JSON, with cast JSON built by the cast helper. Results
 * are read back through the player's MagicData mana and casting state, through burning on a nearby
 * zombie, through health, and through Twilight Forest shield counts used as visible side effects
 * of power actions. Eidolon spells are cast directly through its Spell class.
 */
package com.fenvonex.origins.integration;

import alexthw.eidolon_repraised.api.spells.Spell;
import alexthw.eidolon_repraised.capability.PatronManaImpl;
import alexthw.eidolon_repraised.registries.EidolonCapabilities;
import alexthw.eidolon_repraised.util.EntityUtil;

import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.builtin.regular.InventoryPower;
import com.fenvonex.origins.data.power.component.builtin.InventoryComponent;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.Team;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import twilightforest.components.entity.FortificationShieldAttachment;
import twilightforest.init.TFDataAttachments;

import static com.fenvonex.origins.integration.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IronsAndEidolonTest {
    @BeforeAll
    static void begin() {
        start();
    }

    /**
     * Builds a cast action JSON. For example, cast("cast_iron_spell", "fireball", 1) gives type
     * origins_integration:cast_iron_spell with spell irons_spellbooks:fireball at level 1.
     */
    private static String cast(String type, String spell, int level) {
        return "{\"type\": \"origins_integration:" + type + "\", \"spell\": \"irons_spellbooks:" + spell + "\", \"level\": " + level + "}";
    }

    private static float mana(ServerPlayer player) {
        return MagicData.getPlayerMagicData(player).getMana();
    }

    /**
     * Shield counts act as a counter, so how many shields a power action added can be read back
     * after each step.
     */
    private static FortificationShieldAttachment shields(ServerPlayer player) {
        return player.getData(TFDataAttachments.FORTIFICATION_SHIELDS);
    }

    /**
     * A player alone far from the others, with a zombie beside it as the fireball's target.
     */
    private static Mob zombieBeside(ServerPlayer player, int x) {
        player.moveTo(x, 0, 0, 0, 0);
        Mob zombie = spawn(EntityType.ZOMBIE);
        zombie.moveTo(x + 1, 0, 0, 0, 0);
        return zombie;
    }

    @Test
    void manaActionAndManaAndCastingConditions() {
        ServerPlayer player = player();
        // 100 - 25 = 75 mana, which is 0.75 of the maximum 100; the further -500 then clamps to 0.
        run("{\"type\": \"origins_integration:modify_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": -25}}", player);
        assertTrue(test("{\"type\": \"origins_integration:mana\", \"comparison\": \"==\", \"compare_to\": 75}", player));
        assertTrue(test("{\"type\": \"origins_integration:mana\", \"comparison\": \"==\", \"compare_to\": 0.75, \"percentage\": true}", player));
        run("{\"type\": \"origins_integration:modify_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": -500}}", player);
        assertEquals(0, mana(player));
        // Mana is reset to 100 before casting. Right after the cast, the casting condition matches
        // fireball but not heal, and 20 ticks later the cast is over.
        MagicData.getPlayerMagicData(player).setMana(100);
        run(cast("cast_iron_spell", "fireball", 1), player);
        assertTrue(test("{\"type\": \"origins_integration:casting\"}", player));
        assertTrue(test("{\"type\": \"origins_integration:casting\", \"spell\": \"irons_spellbooks:fireball\"}", player));
        assertFalse(test("{\"type\": \"origins_integration:casting\", \"spell\": \"irons_spellbooks:heal\"}", player));
        tick(20);
        assertFalse(test("{\"type\": \"origins_integration:casting\"}", player));
    }

    @Test
    void castIronSpellClampsTheLevelAndMasteredSpellsNeedAPowerOrContainer() {
        ServerPlayer player = player();
        Mob zombie = zombieBeside(player, 200);
        // An unknown spell id casts nothing, leaving mana at 100.
        run(cast("cast_iron_spell", "no_such_spell", 1), player);
        assertEquals(100, mana(player));
        run(cast("cast_iron_spell", "fireball", 99), player);
        tick(20);
        assertTrue(zombie.isOnFire());
        // Level 99 is clamped to 10, which burns for 200 ticks.
        tick(190);
        assertTrue(zombie.isOnFire());
        tick(10);
        assertFalse(zombie.isOnFire());
        // cast_mastered_iron_spell does nothing without a source, so health stays at 10. After
        // mastered is granted, a level 0 heal raises health to 12.
        player.setHealth(10);
        run(cast("cast_mastered_iron_spell", "heal", 1), player);
        assertEquals(10, player.getHealth());
        grant(player, "mastered");
        run(cast("cast_mastered_iron_spell", "heal", 0), player);
        assertEquals(12, player.getHealth());
        // Fireball still starts no cast with mastered alone. Once an inventory power slot holds a
        // scroll container for fireball, the same action starts casting, even though the stack is
        // an apple.
        run(cast("cast_mastered_iron_spell", "fireball", 1), player);
        assertFalse(MagicData.getPlayerMagicData(player).isCasting());
        grant(player, "inventory");
        ItemStack scroll = new ItemStack(Items.APPLE);
        ISpellContainer.createScrollContainer(SpellRegistry.getSpell(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "fireball")), 1, scroll);
        PowerHelper.get(player).getComponentFor(PowerHelper.get(player).getFirst(InventoryPower.class).orElseThrow(), InventoryComponent.class).orElseThrow().getContainer().setItem(0, scroll);
        run(cast("cast_mastered_iron_spell", "fireball", 1), player);
        assertTrue(MagicData.getPlayerMagicData(player).isCasting());
    }

    @Test
    void manaRegeneratesEveryIntervalWithinMax() {
        ServerPlayer player = player("regen");
        // From 0, mana moves in steps of 25. After 4 ticks it is a multiple of 25, after 9 it lies
        // between 25 and 50, and after 34 it sits at the maximum 100 without going over.
        MagicData.getPlayerMagicData(player).setMana(0);
        tick(4);
        assertEquals(0, mana(player) % 25);
        tick(5);
        assertTrue(mana(player) >= 25 && mana(player) <= 50);
        tick(25);
        assertEquals(100, mana(player));
    }

    @Test
    void spellAndManaChangePowersRunTheirActions() {
        ServerPlayer player = player("on_spell_start", "on_spell_end", "iron_mana_change");
        zombieBeside(player, 300);
        // Casting heal leaves 0 temporary shields and 1 permanent. Fireball then brings the
        // temporary count to 2, and once its cast ends within 20 ticks the permanent count reaches
        // 2.
        run(cast("cast_iron_spell", "heal", 1), player);
        assertEquals(0, shields(player).temporaryShieldCount());
        assertEquals(1, shields(player).permanentShieldCount());
        run(cast("cast_iron_spell", "fireball", 1), player);
        assertEquals(2, shields(player).temporaryShieldCount());
        tick(20);
        assertEquals(2, shields(player).permanentShieldCount());
        // Raising mana by 50 with setMana leaves the temporary count at 2.
        MagicData.getPlayerMagicData(player).setMana(mana(player) + 50);
        assertEquals(2, shields(player).temporaryShieldCount());
    }

    @Test
    void castTimeIsModifiedAndNeverNegative() {
        ServerPlayer player = player("cast_time");
        zombieBeside(player, 400);
        // Under cast_time the fireball's cast lasts 10 ticks and is over after 10 ticks. With
        // no_cast_time also granted, the cast is already finished right after the action.
        run(cast("cast_iron_spell", "fireball", 1), player);
        assertEquals(10, MagicData.getPlayerMagicData(player).getCastDurationRemaining());
        tick(10);
        assertFalse(MagicData.getPlayerMagicData(player).isCasting());
        grant(player, "no_cast_time");
        run(cast("cast_iron_spell", "fireball", 1), player);
        assertFalse(MagicData.getPlayerMagicData(player).isCasting());
    }

    @Test
    void eidolonManaEnthrallAndSpellEvents() {
        ServerPlayer player = player("eidolon_spell");
        PatronManaImpl mana = player.getCapability(EidolonCapabilities.MANA_CAPABILITY);
        // Eidolon mana clamps to the range 0 to 100: +500 gives 100 and -500 gives 0.
        run("{\"type\": \"origins_integration:modify_eidolon_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": 500}}", player);
        assertEquals(100, mana.getMagic());
        run("{\"type\": \"origins_integration:modify_eidolon_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": -500}}", player);
        assertEquals(0, mana.getMagic());
        // Enthrall is a bi-entity action with the player as actor and the zombie as target; the
        // enthralled zombie also joins the player's team.
        player.setTeam(new Team("owners"));
        Mob zombie = spawn(EntityType.ZOMBIE);
        run("{\"type\": \"origins_integration:enthrall\"}", player, zombie);
        assertTrue(EntityUtil.isEnthralledBy(zombie, player));
        assertEquals(player.getTeam(), zombie.getTeam());
        // Under eidolon_spell, only the eidolon_repraised:heal spell adds a shield; a spell with
        // another id adds none.
        new Spell(ResourceLocation.fromNamespaceAndPath("eidolon_repraised", "other")).cast(player);
        assertEquals(0, shields(player).temporaryShieldCount());
        new Spell(ResourceLocation.fromNamespaceAndPath("eidolon_repraised", "heal")).cast(player);
        assertEquals(1, shields(player).temporaryShieldCount());
    }
}
