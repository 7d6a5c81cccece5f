/*
 * Integration tests for the Ars Nouveau module, run against the shared TestHost server started
 * once before all tests. Each test makes a player with the named test powers and runs actions and
 * conditions written as JSON strings through run and test. It then checks the result through Ars
 * Nouveau's own capabilities: mana, health, the recorded spell, glyph knowledge, and Twilight
 * Forest shield counts used as a visible side effect.
 */
package com.fenvonex.origins.integration;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.builtin.regular.InventoryPower;
import com.fenvonex.origins.data.power.component.builtin.InventoryComponent;
import com.fenvonex.origins.integration.module.ars_nouveau.ArsConditionalGlyphContext;
import com.fenvonex.origins.integration.module.ars_nouveau.ArsNouveauModule;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import twilightforest.init.TFDataAttachments;

import static com.fenvonex.origins.integration.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArsNouveauTest {
    /**
     * A self-targeted heal, which in these tests costs 20 of the starting 100 mana and restores 3
     * health.
     */
    private static final String CAST_HEAL = "{\"type\": \"origins_integration:cast_ars_spell\", \"spell\": [\"ars_nouveau:glyph_self\", \"ars_nouveau:glyph_heal\"]}";
    /**
     * Replays the spell the player last had recorded; with none recorded it does nothing.
     */
    private static final String REPLAY = "{\"type\": \"origins_integration:cast_recorded_ars_spell\"}";

    @BeforeAll
    static void begin() {
        start();
    }

    /**
     * Current Ars mana read straight from the capability, used for before and after checks.
     */
    private static double mana(ServerPlayer player) {
        return CapabilityRegistry.getMana(player).getCurrentMana();
    }

    @Test
    void castSpellsAreRecordedKeptThroughDeathAndReplayed() {
        ServerPlayer player = player("record");
        // Nothing has been recorded yet, so the replay casts nothing and mana stays at the full
        // 100.
        run(REPLAY, player);
        assertEquals(100, mana(player));
        player.setHealth(10);
        run(CAST_HEAL, player);
        assertEquals(13, player.getHealth());
        assertEquals(80, mana(player));
        // The respawned player is a new entity, so healing it through REPLAY shows the recorded
        // spell survives death.
        ServerPlayer respawned = server.overworld().respawn(player);
        respawned.setHealth(10);
        run(REPLAY, respawned);
        assertEquals(13, respawned.getHealth());
    }

    @Test
    void modifyArsManaClampsAndArsManaConditionCompares() {
        ServerPlayer player = player();
        // Adding -70 to the starting 100 leaves 30; the percentage form compares 30 / 100 = 0.3.
        run("{\"type\": \"origins_integration:modify_ars_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": -70}}", player);
        assertEquals(30, mana(player));
        assertTrue(test("{\"type\": \"origins_integration:ars_mana\", \"comparison\": \"==\", \"compare_to\": 30}", player));
        assertTrue(test("{\"type\": \"origins_integration:ars_mana\", \"comparison\": \"==\", \"compare_to\": 0.3, \"percentage\": true}", player));
        // A second -70 would give -40 but clamps at 0, and +500 clamps at the maximum of 100.
        run("{\"type\": \"origins_integration:modify_ars_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": -70}}", player);
        assertEquals(0, mana(player));
        run("{\"type\": \"origins_integration:modify_ars_mana\", \"modifier\": {\"operation\": \"add_base_early\", \"value\": 500}}", player);
        assertEquals(100, mana(player));
        // A zombie has no Ars mana, so even > 0 returns false.
        assertFalse(test("{\"type\": \"origins_integration:ars_mana\", \"comparison\": \">\", \"compare_to\": 0}", spawn(EntityType.ZOMBIE)));
    }

    @Test
    void modifyArsSpellInsertsGlyphsIntoEverySpell() {
        ServerPlayer player = player("record", "modify_spell");
        // With modify_spell, the heal cast becomes five glyphs holding two heals: health goes 5 +
        // 3 + 3 = 11 and mana 100 - 50 = 50. The stored LAST_SPELL JSON shows the spell as
        // modified, not as written.
        player.setHealth(5);
        run(CAST_HEAL, player);
        assertEquals(11, player.getHealth());
        assertEquals(50, mana(player));
        assertEquals("[\"ars_nouveau:glyph_heal\",\"ars_nouveau:glyph_self\",\"ars_nouveau:glyph_cold_snap\",\"ars_nouveau:glyph_heal\",\"ars_nouveau:glyph_flare\"]",
                player.getData(ArsNouveauModule.LAST_SPELL.get()).json());
    }

    @Test
    void spellConditionLetsListedGlyphsDamageMatchingTargets() {
        String coldSnap = "{\"type\": \"origins_integration:cast_ars_spell\", \"spell\": [\"ars_nouveau:glyph_projectile\", \"ars_nouveau:glyph_cold_snap\"]}";
        ServerPlayer player = player();
        // Player and zombie stand one block apart, at x 100 and 101, so the projectile lands on
        // the zombie.
        player.moveTo(100, 0, 0, 0, 0);
        Mob zombie = spawn(EntityType.ZOMBIE);
        zombie.moveTo(101, 0, 0, 0, 0);
        // Without spell_condition, cold snap leaves the zombie at 20 health; once granted, it
        // deals 5. A pig at the same spot stays at 20, so only targets that match the power's
        // condition are hurt.
        run(coldSnap, player);
        assertEquals(20, zombie.getHealth());
        grant(player, "spell_condition");
        run(coldSnap, player);
        assertEquals(15, zombie.getHealth());
        zombie.discard();
        Mob pig = spawn(EntityType.PIG);
        pig.moveTo(101, 0, 0, 0, 0);
        run(coldSnap, player);
        assertEquals(20, pig.getHealth());
        pig.discard();
        // The glyph context acts as a stack whose isEnabled reads the latest push. Pushing true
        // then false reads false, one pop restores true, and an empty stack reads false.
        ArsConditionalGlyphContext.push(true);
        ArsConditionalGlyphContext.push(false);
        assertFalse(ArsConditionalGlyphContext.isEnabled());
        ArsConditionalGlyphContext.pop();
        assertTrue(ArsConditionalGlyphContext.isEnabled());
        ArsConditionalGlyphContext.pop();
        assertFalse(ArsConditionalGlyphContext.isEnabled());
    }

    @Test
    void glyphsAreKnownFromThePowerAndFromGlyphItemsInInventories() {
        ServerPlayer player = player("glyphs", "inventory");
        ANPlayerDataCap data = CapabilityRegistry.getPlayerDataCap(player);
        // glyph_flare is known from the glyphs power. glyph_heal is unknown until its glyph item
        // sits in slot 4 of the inventory power's container, and the same data object then reports
        // it with no tick in between.
        assertTrue(data.knowsGlyph(GlyphRegistry.getSpellPart(glyph("glyph_flare"))));
        assertFalse(data.knowsGlyph(GlyphRegistry.getSpellPart(glyph("glyph_heal"))));
        InventoryPower inventory = PowerHelper.get(player).getFirst(InventoryPower.class).orElseThrow();
        PowerHelper.get(player).getComponentFor(inventory, InventoryComponent.class).orElseThrow().getContainer()
                .setItem(4, new ItemStack(GlyphRegistry.getGlyphItemMap().get(glyph("glyph_heal")).get()));
        assertTrue(data.knowsGlyph(GlyphRegistry.getSpellPart(glyph("glyph_heal"))));
    }

    @Test
    void manaChangeActionFiresOnMatchingChangesWhileActive() {
        ServerPlayer player = player("ars_mana_change");
        // Each mana change gets its own tick, yet of the drop to 80 and the rise to 90 only one
        // adds a temporary shield.
        tick(1);
        CapabilityRegistry.getMana(player).setMana(80);
        tick(1);
        CapabilityRegistry.getMana(player).setMana(90);
        tick(1);
        assertEquals(1, player.getData(TFDataAttachments.FORTIFICATION_SHIELDS).temporaryShieldCount());
        // While the power is revoked, the drop to 10 fires nothing, and re-granting does not
        // replay it: the count is still 1 two ticks later. The player also still holds powers
        // under SOURCE.
        revoke(player, "ars_mana_change");
        CapabilityRegistry.getMana(player).setMana(10);
        tick(1);
        grant(player, "ars_mana_change");
        tick(2);
        assertEquals(1, player.getData(TFDataAttachments.FORTIFICATION_SHIELDS).temporaryShieldCount());
        assertTrue(OriginDataHolder.get(player).getEntityPowers().containsKey(SOURCE));
    }

    private static ResourceLocation glyph(String path) {
        return ResourceLocation.fromNamespaceAndPath("ars_nouveau", path);
    }
}
