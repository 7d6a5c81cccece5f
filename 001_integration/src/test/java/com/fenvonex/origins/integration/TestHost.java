/*
 * Boots the mod loader and a server over the integration test datapack, then gives tests helpers
 * that act on that one static server: make players with granted powers, spawn mobs, advance ticks,
 * and decode JSON actions and conditions to run against entities. start must run first, since the
 * player, grant, revoke, spawn and tick helpers all read the static server field it sets. Powers
 * are looked up by path in the test namespace from the overworld's power registry. Every grant and
 * revoke uses the single SOURCE id, so revoke removes only what these helpers granted.
 */
package com.fenvonex.origins.integration;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.action.BiEntityAction;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.data.condition.EntityCondition;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mods as the loader does, with the test datapack; each test class runs in its own JVM.
 */
public final class TestHost {
    public static final ResourceLocation SOURCE = ResourceLocation.fromNamespaceAndPath("test", "source");
    public static MinecraftServer server;

    private TestHost() {
    }

    /**
     * The names given become a set passed to ModLoader.load as the mods to leave out; with no
     * arguments the set is empty.
     */
    public static void start(String... leftOut) {
        ModLoader.load(Set.of(leftOut));
        // The pack path is relative to the working directory, so the tests must run from the
        // module root for the pack to be found.
        server = MinecraftServer.start(List.of(Path.of("src/test/resources/integration_pack")));
    }

    public static ServerPlayer player(String... powers) {
        // Every call adds a player named "player"; powers are granted in argument order, and an
        // unknown power name throws from orElseThrow.
        ServerPlayer player = server.overworld().addNewPlayer("player");
        for (String power : powers) grant(player, power);
        return player;
    }

    public static void grant(ServerPlayer player, String power) {
        OriginDataHolder.get(player).grantPower(SOURCE, server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY)
                .getHolder(ResourceLocation.fromNamespaceAndPath("test", power)).orElseThrow());
    }

    public static void revoke(ServerPlayer player, String power) {
        OriginDataHolder.get(player).revokePower(SOURCE, server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY)
                .getHolder(ResourceLocation.fromNamespaceAndPath("test", power)).orElseThrow());
    }

    public static <T extends Mob> T spawn(EntityType<T> type) {
        T mob = type.create(server.overworld());
        server.overworld().addFreshEntity(mob);
        return mob;
    }

    /**
     * Each step is one full server tick, so tick(20) runs the server loop twenty times.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * getOrThrow throws when the JSON does not match the codec, so a malformed test string fails
     * the test at the call.
     */
    private static <T> T decode(Codec<T> codec, String json) {
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
    }

    public static void run(String json, Entity entity) {
        decode(EntityAction.CODEC, json).execute(entity);
    }

    /**
     * The JSON is decoded again on every call and run once, with actor and target passed in that
     * order.
     */
    public static void run(String json, Entity actor, Entity target) {
        decode(BiEntityAction.CODEC, json).execute(actor, target);
    }

    public static boolean test(String json, Entity entity) {
        return decode(EntityCondition.CODEC, json).test(entity);
    }
}
