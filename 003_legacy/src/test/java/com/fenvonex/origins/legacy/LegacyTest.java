/*
 * Starts one server over two test packs after registering two power insertions, then checks the
 * legacy support end to end. The cases are Fabric-style files loaded into each origins registry,
 * insertion callbacks that add or replace powers in place, old stacking-effect fields in native
 * files, attribute modifiers moved into a named power class, and tag conditions. The insertions
 * are registered before MinecraftServer.start because they are applied while the datapack
 * registries load. All tests share the static server and power registry set in start, and each
 * test adds its own player.
 */
package com.fenvonex.origins.legacy;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.badge.BadgeRegistries;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.global_powers.GlobalPowersRegistries;
import com.fenvonex.origins.data.layer.LayerRegistries;
import com.fenvonex.origins.data.origin.OriginRegistries;
import com.fenvonex.origins.data.power.EmptyPower;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.data.power.builtin.regular.FireImmunityPower;
import com.fenvonex.origins.data.power.builtin.regular.StackingEffectPower;
import com.fenvonex.origins.legacy.datapack.DatapackRegistryInsertions;
import com.fenvonex.origins.legacy.power.LegacyAttributeModifyTransferPower;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LegacyTest {
    private static final ResourceLocation SOURCE = id("source");
    private static MinecraftServer server;
    private static Registry<Power> powers;

    @BeforeAll
    static void start() {
        ModLoader.load(Set.of());
        // The callback form gets a context and registers the entry itself. The shorter form below
        // only supplies the value to put under id native, which a pack also defines natively.
        DatapackRegistryInsertions.register(PowerRegistries.POWER_KEY, context -> context.registerOrReplace(id("inserted"), new FireImmunityPower(Power.BaseSettings.DEFAULT)));
        DatapackRegistryInsertions.registerOrReplace(PowerRegistries.POWER_KEY, id("native"), context -> new FireImmunityPower(Power.BaseSettings.DEFAULT));
        server = MinecraftServer.start(List.of(Path.of("src/test/resources/pack_a"), Path.of("src/test/resources/pack_b")));
        powers = server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("test", path);
    }

    /**
     * The player is named after the power, so each test gets its own player, and the grant uses
     * the single SOURCE id.
     */
    private static ServerPlayer playerWith(String power) {
        ServerPlayer player = server.overworld().addNewPlayer(power);
        OriginDataHolder.get(player).grantPower(SOURCE, powers.getHolder(id(power)).orElseThrow());
        return player;
    }

    @Test
    void fabricFilesLoadIntoEveryRegistryByPriority() {
        assertInstanceOf(StackingEffectPower.class, powers.get(id("speed")));
        assertInstanceOf(EmptyPower.class, powers.get(id("unsupported")));
        // A file that fails to load leaves no entry at all, while one whose type is unsupported
        // still loads as an EmptyPower.
        assertFalse(powers.containsKey(id("broken")));
        assertInstanceOf(EmptyPower.class, powers.get(id("kept")));
        assertInstanceOf(FireImmunityPower.class, powers.get(id("replaced")));
        Registry<?> origins = server.overworld().registryAccess().registryOrThrow(OriginRegistries.ORIGIN_KEY);
        // The origin registry must hold exactly these two ids, so no other origin may be loaded
        // from either pack.
        assertEquals(Set.of(id("human"), id("native")), origins.keySet());
        assertTrue(server.overworld().registryAccess().registryOrThrow(LayerRegistries.LAYER_KEY).containsKey(id("layer")));
        // The badge's type comes out as origins:keybind, the same type the transformer gives an
        // empty badge object.
        assertEquals("origins:keybind", server.overworld().registryAccess().registryOrThrow(BadgeRegistries.BADGE_KEY).get(id("badge")).type().toString());
        assertTrue(server.overworld().registryAccess().registryOrThrow(GlobalPowersRegistries.GLOBAL_POWERS_KEY).containsKey(id("all")));
    }

    @Test
    void insertionsRegisterAndReplaceInPlace() {
        assertInstanceOf(FireImmunityPower.class, powers.get(id("inserted")));
        Holder.Reference<Power> replaced = powers.getHolder(id("native")).orElseThrow();
        assertInstanceOf(FireImmunityPower.class, replaced.value());
        // Looking the holder up again by its key returns the very same object, so the replacement
        // changed the value inside the existing holder instead of registering a new one.
        assertSame(replaced, powers.getHolder(replaced.key()).orElseThrow());
        // native.json is the first native power file, so it keeps numeric id 0.
        assertEquals(0, powers.getId(replaced.value()));
        // The reverse lookup by value gives back the same key, which needs the value-keyed maps
        // updated along with the holder.
        assertEquals(id("native"), powers.getKey(replaced.value()));
    }

    @Test
    void nativeStackingEffectWithOldFieldsLoadsAndApplies() {
        ServerPlayer player = playerWith("old_effects");
        // One server tick lets the granted stacking-effect power run, after which regeneration is
        // expected at duration 50.
        server.tick();
        assertEquals(50, player.getEffect(MobEffects.REGENERATION).getDuration());
    }

    @Test
    void attributeModifiersTransferIntoTheNamedPowerClass() {
        ServerPlayer player = playerWith("transfer");
        assertInstanceOf(LegacyAttributeModifyTransferPower.class, powers.get(id("transfer")));
        player.getAttributes().getInstance(Attributes.ARMOR).addTransientModifier(new AttributeModifier(id("armor"), 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        player.setHealth(1);
        player.heal(2);
        // Without any power, healing 2 from 1 would give 3; the expected 5 means the heal arrived
        // as 4, with the armor modifier added above in place.
        assertEquals(5, player.getHealth());
    }

    @Test
    void modifyTypeTagPassesForTheTagAndTagsIncludingIt() {
        ServerPlayer player = playerWith("type_tag");
        // Tags b and a pass while c and d fail for the player with the power, and a fails for a
        // player without it, so the match depends on the granted power.
        assertTrue(inTag("b").test(player));
        assertTrue(inTag("a").test(player));
        assertFalse(inTag("c").test(player));
        assertFalse(inTag("d").test(player));
        assertFalse(inTag("a").test(server.overworld().addNewPlayer("plain")));
    }

    private static EntityCondition inTag(String tag) {
        // Each call builds and decodes the condition JSON afresh, with the tag placed in the test
        // namespace.
        return EntityCondition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\": \"origins:in_tag\", \"tag\": \"test:" + tag + "\"}")).getOrThrow();
    }
}
