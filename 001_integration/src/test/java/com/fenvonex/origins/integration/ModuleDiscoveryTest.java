/*
 * Checks module discovery and version-bound handling. TestHost is started with "mermod" passed in,
 * and the assertions expect that module to be unavailable with a missing dependency. They also
 * expect every other listed module to be enabled, and the power, action and condition registries
 * to hold only what enabled modules add.
 */
package com.fenvonex.origins.integration;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModuleManager;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModuleDiscoveryTest {
    @BeforeAll
    static void start() {
        TestHost.start("mermod");
    }

    @Test
    void presentModulesAreEnabledAndLeftOutOnesSkipped() {
        assertEquals(Set.of("ars_nouveau", "irons_spellbooks", "curios", "cold_sweat", "create", "eidolon", "icarus", "mine_team",
                "puffish_skills", "twilight_forest", "walkers", "true_darkness_biomes", "more_darkness"), ModuleManager.getEnabledModules().keySet());
        // getAllModules also lists modules that were not enabled, each with its status and
        // dependency results.
        ModuleManager.ModuleData mermod = ModuleManager.getAllModules().stream().filter(data -> data.id().equals("mermod")).findFirst().orElseThrow();
        assertEquals(ModuleManager.ModuleStatus.UNAVAILABLE, mermod.status());
        assertEquals(ModuleManager.DependencyStatus.MISSING, mermod.dependencies().getFirst().status());
        // record_ars_spell is registered as a power type, while no tail power type is.
        assertTrue(PowerRegistries.POWER_TYPE_REGISTRY.containsKey(id("record_ars_spell")));
        assertFalse(PowerRegistries.POWER_TYPE_REGISTRY.containsKey(id("tail")));
        assertTrue(ActionRegistries.BI_ENTITY_ACTION.containsKey(id("enthrall")));
        assertTrue(ConditionRegistries.ITEM_CONDITION.containsKey(id("is_curio")));
        // Exactly these nine entity conditions are registered under origins_integration, so adding
        // one means updating this set.
        assertEquals(Set.of("casting", "mana", "ars_mana", "equipped_curio_count", "curio_slot_count", "can_use_shape_ability", "has_shape_ability", "shape_ability_cooldown", "shape_condition"),
                ConditionRegistries.ENTITY_CONDITION.keySet().stream().filter(key -> key.getNamespace().equals("origins_integration")).map(ResourceLocation::getPath).collect(Collectors.toSet()));
    }

    @Test
    void dependencyBoundsAreInclusive() {
        // Equal lower and upper bounds of 6.0.10 still give PRESENT, so both ends are inclusive. A
        // lower bound of 6.1 reports VERSION_TOO_LOW and an upper bound of 6.0.9 reports
        // VERSION_TOO_HIGH.
        assertEquals(ModuleManager.DependencyStatus.PRESENT, ModuleManager.getDependencyData("create", "6.0.10", "6.0.10").status());
        assertEquals(ModuleManager.DependencyStatus.VERSION_TOO_LOW, ModuleManager.getDependencyData("create", "6.1", "").status());
        assertEquals(ModuleManager.DependencyStatus.VERSION_TOO_HIGH, ModuleManager.getDependencyData("create", "", "6.0.9").status());
        assertEquals(ModuleManager.DependencyStatus.MISSING, ModuleManager.getDependencyData("mermod", "", "").status());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("origins_integration", path);
    }
}
