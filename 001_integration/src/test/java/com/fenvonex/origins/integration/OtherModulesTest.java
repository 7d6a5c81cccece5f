/*
 * Integration tests for the remaining modules: Curios, Cold Sweat, Create, Icarus, Mine Team,
 * Puffish Skills, Twilight Forest and Walkers. Each test runs the module's JSON actions and
 * conditions through TestHost, or drives the other mod's own API, then reads the outcome back
 * through that mod's API. Several checks depend on named test powers granted to the player, such
 * as temperature caps, air supply, wings and water effects.
 */
package com.fenvonex.origins.integration;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.condition.ItemCondition;
import com.fenvonex.origins.integration.module.twilight_forest.TwilightForestModule;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.momosoftworks.coldsweat.api.util.Temperature;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;
import com.xiaohunao.mine_team.MineTeam;

import dev.cammiescorner.icarus.item.WingItem;
import dev.cammiescorner.icarus.util.IcarusHelper;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.puffish.skillsmod.api.SkillsAPI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurio;
import tocraft.walkers.api.PlayerAbilities;
import tocraft.walkers.api.PlayerShape;
import twilightforest.entity.boss.SnowQueen;
import twilightforest.init.TFDataAttachments;

import static com.fenvonex.origins.integration.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OtherModulesTest {
    @BeforeAll
    static void begin() {
        start();
    }

    @Test
    void curiosActionAndConditions() {
        ServerPlayer player = player();
        // Diamonds are registered as curios with an empty ICurio, so they can sit in curio slots
        // and pass is_curio.
        CuriosApi.registerCurio(Items.DIAMOND, new ICurio() {
        });
        IItemHandlerModifiable rings = CuriosApi.getCuriosInventory(player).orElseThrow().getCurios().get("ring").getStacks();
        // Two ring slots and one necklace slot each hold 2 diamonds.
        rings.setStackInSlot(0, new ItemStack(Items.DIAMOND, 2));
        rings.setStackInSlot(1, new ItemStack(Items.DIAMOND, 2));
        CuriosApi.getCuriosInventory(player).orElseThrow().getCurios().get("necklace").getStacks().setStackInSlot(0, new ItemStack(Items.DIAMOND, 2));
        // With slot ring and limit 1, only one stack is consumed: ring 0 drops from 2 to 1 and
        // ring 1 keeps 2.
        run("{\"type\": \"origins_integration:modify_curios\", \"slot\": \"ring\", \"limit\": 1, \"item_action\": {\"type\": \"origins:consume\"}}", player);
        assertEquals(1, rings.getStackInSlot(0).getCount());
        assertEquals(2, rings.getStackInSlot(1).getCount());
        // With no slot or limit, every curio stack loses one: ring 0 goes from 1 to 0, and ring 1
        // and the necklace each go from 2 to 1.
        run("{\"type\": \"origins_integration:modify_curios\", \"item_action\": {\"type\": \"origins:consume\"}}", player);
        assertTrue(rings.getStackInSlot(0).isEmpty());
        // Counts are of non-empty stacks, not items: one ring stack, two stacks overall, and three
        // slots in total whether filled or not.
        assertTrue(test("{\"type\": \"origins_integration:equipped_curio_count\", \"slot\": \"ring\", \"comparison\": \"==\", \"compare_to\": 1}", player));
        assertTrue(test("{\"type\": \"origins_integration:equipped_curio_count\", \"comparison\": \"==\", \"compare_to\": 2}", player));
        assertTrue(test("{\"type\": \"origins_integration:curio_slot_count\", \"comparison\": \"==\", \"compare_to\": 3}", player));
        // Item conditions have no test helper here, so the condition is parsed from JSON by hand
        // and tested against the level and a stack.
        ItemCondition isCurio = ItemCondition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\": \"origins_integration:is_curio\"}")).getOrThrow();
        assertTrue(isCurio.test(player.level(), new ItemStack(Items.DIAMOND)));
        assertFalse(isCurio.test(player.level(), new ItemStack(Items.APPLE)));
    }

    @Test
    void fireImmunityCapsCoreTemperature() {
        ServerPlayer player = player();
        // fire_immunity cuts core temperature 10 to 0 after a tick, and later sets above 0 read
        // back as 0 at once. Negative core values and the world trait are left as set.
        Temperature.set(player, Temperature.Trait.CORE, 10);
        grant(player, "fire_immunity");
        tick(1);
        assertEquals(0, Temperature.get(player, Temperature.Trait.CORE));
        Temperature.set(player, Temperature.Trait.CORE, 10);
        assertEquals(0, Temperature.get(player, Temperature.Trait.CORE));
        Temperature.set(player, Temperature.Trait.CORE, -5);
        assertEquals(-5, Temperature.get(player, Temperature.Trait.CORE));
        Temperature.set(player, Temperature.Trait.WORLD, 10);
        assertEquals(10, Temperature.get(player, Temperature.Trait.WORLD));
    }

    @Test
    void divingGearKeepsWaterBreathersInAirOutOfWater() {
        // Out of water, a water_breathing player loses air over 20 ticks.
        ServerPlayer player = player("water_breathing");
        tick(20);
        assertTrue(player.getAirSupply() < player.getMaxAirSupply());
        // A helmet plus a backtank holding 10 air refills the air supply fully in 40 ticks, while
        // the tank drops to 8.
        ItemStack backtank = new ItemStack(BacktankUtil.COPPER_BACKTANK);
        backtank.set(BacktankUtil.BACKTANK_AIR, 10);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(DivingHelmetItem.COPPER));
        player.setItemSlot(EquipmentSlot.CHEST, backtank);
        tick(40);
        assertEquals(player.getMaxAirSupply(), player.getAirSupply());
        assertEquals(8, BacktankUtil.getAir(backtank));
        // Neither 40 ticks of rain nor 20 ticks under a Water Breathing effect draw more from the
        // tank, which stays at 8.
        server.overworld().setRaining(true);
        tick(40);
        server.overworld().setRaining(false);
        player.addEffect(new net.minecraft.world.effect.MobEffectInstance(MobEffects.WATER_BREATHING, 40, 0));
        tick(20);
        assertEquals(8, BacktankUtil.getAir(backtank));
    }

    @Test
    void wingsPowerGivesWingsUnlessRealOnesAreWorn() {
        ServerPlayer player = player();
        // The wings power supplies white feathered wings, but a real worn pair is returned as that
        // same stack. A player with bad_wings gets an empty stack.
        assertFalse(IcarusHelper.hasWings.test(player));
        grant(player, "wings");
        assertTrue(IcarusHelper.hasWings.test(player));
        assertTrue(IcarusHelper.getEquippedWings.apply(player).is(WingItem.WHITE_FEATHERED_WINGS));
        ItemStack worn = new ItemStack(WingItem.WHITE_FEATHERED_WINGS);
        player.setItemSlot(EquipmentSlot.CHEST, worn);
        assertSame(worn, IcarusHelper.getEquippedWings.apply(player));
        ServerPlayer other = player("bad_wings");
        assertTrue(IcarusHelper.getEquippedWings.apply(other).isEmpty());
    }

    @Test
    void tailDoesTheNecklacesWorkInWater() {
        ServerPlayer player = player("tail");
        // On dry land the tail power gives no water breathing; water placed at the player's
        // position gives Dolphin's Grace one tick later.
        player.moveTo(500, 0, 0, 0, 0);
        tick(1);
        assertFalse(player.hasEffect(MobEffects.WATER_BREATHING));
        server.overworld().setWater(player.blockPosition(), true);
        tick(1);
        assertTrue(player.hasEffect(MobEffects.DOLPHINS_GRACE));
    }

    @Test
    void addToMineTeamPutsTheMobOnTheActorsTeam() {
        ServerPlayer player = player();
        MineTeam.TeamMob mob = spawn(MineTeam.TEAM_MOB);
        // With no team on the actor, the mob is left teamless; once the player is on red, the same
        // action puts the mob on red.
        run("{\"type\": \"origins_integration:add_to_mine_team\"}", player, mob);
        assertNull(mob.getTeam());
        player.setTeam(new Team("red"));
        run("{\"type\": \"origins_integration:add_to_mine_team\"}", player, mob);
        assertEquals(new Team("red"), mob.getTeam());
    }

    @Test
    void powerRewardGrantsAndRevokesUnderItsSource() {
        ServerPlayer player = player();
        ResourceLocation source = ResourceLocation.fromNamespaceAndPath("origins_integration", "puffish_skills");
        // A skill category with one skill whose reward is the power type, pointing at
        // test:fire_immunity.
        SkillsAPI.Category category = SkillsAPI.loadCategory(JsonParser.parseString("{\"skills\": {\"fire\": {\"rewards\": [{\"type\": \"origins_integration:power\", \"data\": {\"power\": \"test:fire_immunity\"}}]}}}").getAsJsonObject()).getSuccess().orElseThrow();
        // Unlocking adds the power under the puffish_skills source, and grant adds it under SOURCE
        // too. Locking removes only the puffish_skills source and leaves SOURCE.
        category.unlock(player, "fire");
        grant(player, "fire_immunity");
        assertTrue(OriginDataHolder.get(player).getEntityPowers().containsKey(source));
        category.lock(player, "fire");
        assertFalse(OriginDataHolder.get(player).getEntityPowers().containsKey(source));
        assertTrue(OriginDataHolder.get(player).getEntityPowers().containsKey(SOURCE));
        // A reward with no power field fails to load with this exact message.
        assertEquals("Missing string field 'power'", SkillsAPI.loadCategory(JsonParser.parseString("{\"skills\": {\"x\": {\"rewards\": [{\"type\": \"origins_integration:power\", \"data\": {}}]}}}").getAsJsonObject()).getFailure().orElseThrow().getMessage());
    }

    @Test
    void fortificationShieldsAndIceQueenShield() {
        ServerPlayer player = player();
        // Adding 3 permanent shields and then setting 1 leaves 1, so set replaces the count.
        run("{\"type\": \"origins_integration:modify_fortification_shields\", \"amount\": 3, \"permanent\": true}", player);
        run("{\"type\": \"origins_integration:modify_fortification_shields\", \"amount\": 1, \"permanent\": true, \"operation\": \"set\"}", player);
        assertEquals(1, player.getData(TFDataAttachments.FORTIFICATION_SHIELDS).permanentShieldCount());
        // A second shield replaces the first, and the earlier controller entity is removed. The
        // controller is an invisible Snow Queen with no visible boss bar.
        run("{\"type\": \"origins_integration:spawn_ice_queen_shield\", \"duration\": 20}", player);
        UUID first = player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get()).controller();
        run("{\"type\": \"origins_integration:spawn_ice_queen_shield\", \"duration\": 20}", player);
        assertTrue(server.overworld().getEntity(first).isRemoved());
        SnowQueen queen = (SnowQueen) server.overworld().getEntity(player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get()).controller());
        assertTrue(queen.isInvisible() && !queen.getBossBar().isVisible());
        // The queen follows the player within one tick. With duration 20 it is removed and the
        // attachment is inactive 20 ticks later.
        player.moveTo(7, 0, 0, 0, 0);
        tick(1);
        assertEquals(7, queen.getX());
        tick(20);
        assertTrue(queen.isRemoved());
        assertFalse(player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get()).active());
        // Without a duration the shield lasts until its player leaves: removal from the level or a
        // change of dimension both remove the controller.
        run("{\"type\": \"origins_integration:spawn_ice_queen_shield\"}", player);
        Entity lasting = server.overworld().getEntity(player.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get()).controller());
        server.overworld().removePlayer(player);
        assertTrue(lasting.isRemoved());
        ServerPlayer traveller = player();
        run("{\"type\": \"origins_integration:spawn_ice_queen_shield\"}", traveller);
        Entity left = server.overworld().getEntity(traveller.getData(TwilightForestModule.ICE_QUEEN_SHIELD.get()).controller());
        server.overworld().changeDimension(traveller, new ServerLevel(server.overworld().registryAccess()));
        assertTrue(left.isRemoved());
    }

    @Test
    void walkersActionsAndConditions() {
        ServerPlayer player = player();
        // Without a shape there is no shape ability.
        assertFalse(test("{\"type\": \"origins_integration:has_shape_ability\"}", player));
        run("{\"type\": \"origins_integration:switch_shape\", \"shape\": \"minecraft:pig\"}", player);
        LivingEntity shape = PlayerShape.getCurrentShape(player);
        assertEquals("minecraft:pig", shape.getType().toString());
        // shape_action runs its action on the shape entity, so the 2 shields land on the pig, not
        // the player.
        run("{\"type\": \"origins_integration:shape_action\", \"action\": {\"type\": \"origins_integration:modify_fortification_shields\", \"amount\": 2}}", player);
        assertEquals(2, shape.getData(TFDataAttachments.FORTIFICATION_SHIELDS).temporaryShieldCount());
        assertTrue(test("{\"type\": \"origins_integration:has_shape_ability\"}", player));
        player.setHealth(10);
        // The pig ability heals 4 (10 to 14) and sets a 60 tick cooldown, so a second use is
        // refused. force with apply_cooldown false heals again to 18 despite the cooldown.
        run("{\"type\": \"origins_integration:use_shape_ability\"}", player);
        assertEquals(14, player.getHealth());
        assertTrue(test("{\"type\": \"origins_integration:shape_ability_cooldown\", \"comparison\": \"==\", \"compare_to\": 60}", player));
        assertFalse(test("{\"type\": \"origins_integration:can_use_shape_ability\"}", player));
        run("{\"type\": \"origins_integration:use_shape_ability\"}", player);
        assertEquals(14, player.getHealth());
        run("{\"type\": \"origins_integration:use_shape_ability\", \"force\": true, \"apply_cooldown\": false}", player);
        assertEquals(18, player.getHealth());
        // A cooldown of -5 leaves the counter at 0, not negative.
        run("{\"type\": \"origins_integration:change_shape_ability_cooldown\", \"cooldown\": -5}", player);
        assertEquals(0, PlayerAbilities.getCooldown(player));
        // shape_condition applies the bi-entity condition with the shape as target: a pig is not
        // in test:targets, a zombie is.
        assertFalse(test("{\"type\": \"origins_integration:shape_condition\", \"bientity_condition\": {\"type\": \"origins:target_condition\", \"condition\": {\"type\": \"origins:in_tag\", \"tag\": \"test:targets\"}}}", player));
        run("{\"type\": \"origins_integration:switch_shape\", \"shape\": \"minecraft:zombie\"}", player);
        assertTrue(test("{\"type\": \"origins_integration:shape_condition\", \"bientity_condition\": {\"type\": \"origins:target_condition\", \"condition\": {\"type\": \"origins:in_tag\", \"tag\": \"test:targets\"}}}", player));
        // switch_shape without a shape leaves the player with no shape.
        run("{\"type\": \"origins_integration:switch_shape\"}", player);
        assertNull(PlayerShape.getCurrentShape(player));
        // A non-player fails the cooldown condition even against == 0.
        assertFalse(test("{\"type\": \"origins_integration:shape_ability_cooldown\", \"comparison\": \"==\", \"compare_to\": 0}", spawn(MineTeam.TEAM_MOB)));
    }
}
