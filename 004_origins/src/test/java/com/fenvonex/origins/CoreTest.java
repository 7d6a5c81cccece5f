/*
 * Boots one server from the core_pack test datapack, after registering a counting power type and
 * an entity condition driven by a static flag. The tests then check power ticking and activation,
 * heal modification, codec errors, modifier ordering and comparisons. All tests share the server
 * and the power instances it decoded, so counters on CounterPower persist from test to test.
 * Setting flag is how the tests switch the condition of conditioned powers at will.
 */
package com.fenvonex.origins;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.condition.ConditionRegistries;
import com.fenvonex.origins.data.condition.SimpleConditions;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.data.power.builtin.modify.ModifyHealingPower;
import com.fenvonex.origins.event.OriginsModifierCollectEvent;
import com.fenvonex.origins.util.math.Comparison;
import com.fenvonex.origins.util.math.Modifier;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CoreTest {
    private static final ResourceLocation SOURCE = ResourceLocation.fromNamespaceAndPath("test", "source");
    private static boolean flag;
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        // ModLoader.load comes first so the registries exist. Both registrations must happen
        // before MinecraftServer.start, which decodes the pack's powers against these registries.
        ModLoader.load(Set.of());
        Registry.register(PowerRegistries.POWER_TYPE_REGISTRY, ResourceLocation.fromNamespaceAndPath("test", "counter"), CounterPower.CODEC);
        // The condition reads the static flag each time it is checked, not once at registration,
        // so later assignments take effect on the next tick.
        Registry.register(ConditionRegistries.ENTITY_CONDITION, ResourceLocation.fromNamespaceAndPath("test", "flag"), SimpleConditions.createEntity(entity -> flag));
        server = MinecraftServer.start(List.of(Path.of("src/test/resources/core_pack")));
    }

    private static Holder<Power> power(String path) {
        // Reads the server's loaded power registry. orElseThrow fails the test if the pack
        // produced no entry for that id.
        return server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY).getHolder(ResourceLocation.fromNamespaceAndPath("test", path)).orElseThrow();
    }

    @Test
    void grantedPowerTicksAtItsIntervalWhileItsConditionHoldsAndEndsOnce() {
        ServerPlayer player = server.overworld().addNewPlayer("ticker");
        // The registry value is the single decoded CounterPower, so its counter is reset before
        // counting.
        CounterPower counter = (CounterPower) power("counter").value();
        counter.ticks = 0;
        OriginDataHolder.get(player).grantPower(SOURCE, power("counter"));
        flag = true;
        for (int i = 0; i < 20; i++) server.tick();
        // Four calls in 20 ticks show that activeTick runs once per tickInterval() ticks, not on
        // every tick.
        assertEquals(4, counter.ticks);
        flag = false;
        for (int i = 0; i < 20; i++) server.tick();
        // With the flag false the count stays at 4 and inactive has run once, so losing activation
        // calls inactive once rather than once per tick.
        assertEquals(4, counter.ticks);
        assertEquals(1, counter.ends);
        flag = true;
        // One tick with the flag on reactivates the power before it is revoked.
        server.tick();
        OriginDataHolder.get(player).revokePower(SOURCE, power("counter"));
        server.tick();
        // Revoking an active power calls inactive again by the following tick, giving the second
        // end.
        assertEquals(2, counter.ends);
        // Revoking the only grant removes the power from the holder's source-to-power map.
        assertFalse(OriginDataHolder.get(player).getEntityPowers().containsValue(power("counter")));
        // Removing the player keeps this entity out of later tests that tick the shared server.
        server.overworld().removePlayer(player);
    }

    @Test
    void healIsModifiedByActivePowersAndCollectListeners() {
        ServerPlayer player = server.overworld().addNewPlayer("healer");
        player.setHealth(2);
        OriginDataHolder.get(player).grantPower(SOURCE, power("healing"));
        player.heal(3);
        // Health goes from 2 to 8, so heal(3) actually adds 6 once the granted healing power's
        // modifiers apply.
        assertEquals(8, player.getHealth());
        // The listener stays on the global bus for the rest of the run. Its check on power class
        // and on this player keeps it from changing other heals.
        NeoForge.EVENT_BUS.addListener((OriginsModifierCollectEvent event) -> {
            if (event.getPowerClass() == ModifyHealingPower.class && event.getEntity() == player)
                event.getModifier().add(new Modifier(Modifier.Operation.ADD_BASE_EARLY, 1));
        });
        player.heal(2);
        // With the extra ADD_BASE_EARLY 1, heal(2) adds 6, taking health from 8 to 14.
        assertEquals(14, player.getHealth());
        OriginDataHolder.get(player).revokePower(SOURCE, power("healing"));
        assertTrue(PowerHelper.get(player).noneActive(ModifyHealingPower.class));
    }

    @Test
    void unknownPowerTypeIsAnErrorThatNamesIt() {
        assertFalse(server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY).containsKey(ResourceLocation.fromNamespaceAndPath("test", "unknown_type")));
        // Parsing through Power.CODEC returns the failure as a DataResult instead of throwing, so
        // its message can be checked for the unknown type id.
        String error = Power.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\": \"test:no_such_type\"}")).error().orElseThrow().message();
        assertTrue(error.contains("test:no_such_type"), error);
    }

    @Test
    void modifierOperationsApplyInTheirOrder() {
        // The list is in reverse stage order, so the expected 36 shows that list order does not
        // decide application order.
        List<Modifier> modifiers = List.of(
                new Modifier(Modifier.Operation.MULTIPLY_TOTAL_MULTIPLICATIVE, 1),
                new Modifier(Modifier.Operation.ADD_BASE_LATE, 1),
                new Modifier(Modifier.Operation.MULTIPLY_BASE_MULTIPLICATIVE, 1),
                new Modifier(Modifier.Operation.MULTIPLY_BASE_ADDITIVE, 1),
                new Modifier(Modifier.Operation.ADD_BASE_EARLY, 1),
                new Modifier(Modifier.Operation.MULTIPLY_TOTAL_ADDITIVE, 1));
        // ((((1 + 1) * 2) * 2) + 1) * 2 * 2
        assertEquals(36.0, Modifier.applyModifiers(null, modifiers, 1.0));
        // MAX_TOTAL 5 applies after SET_TOTAL 9, whatever their list order, so 9 is capped to 5.
        assertEquals(5.0, Modifier.applyModifiers(null, List.of(new Modifier(Modifier.Operation.MAX_TOTAL, 5), new Modifier(Modifier.Operation.SET_TOTAL, 9)), 1.0));
        // 1 + 2 = 3 is raised to the MIN_TOTAL floor of 9.
        assertEquals(9.0, Modifier.applyModifiers(null, List.of(new Modifier(Modifier.Operation.MIN_TOTAL, 9), new Modifier(Modifier.Operation.ADD_BASE_EARLY, 2)), 1.0));
        // 5 * (1 - 0.5) = 2.5, and the int overload rounds it to 3.
        assertEquals(3, Modifier.applyModifiers(null, List.of(new Modifier(Modifier.Operation.MULTIPLY_TOTAL_MULTIPLICATIVE, -0.5)), 5));
    }

    @Test
    void comparisonsCompareWithTheirOperator() {
        // Comparison.CODEC is a MapCodec, so codec() wraps it as a Codec that can parse a whole
        // JSON object.
        Comparison atLeastTwo = Comparison.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{\"comparison\": \">=\", \"compare_to\": 2}")).getOrThrow();
        assertTrue(atLeastTwo.compare(2));
        assertFalse(atLeastTwo.compare(1.5));
        assertTrue(new Comparison(Comparison.Operator.NOT_EQUAL, 2).compare(3));
        // An object with neither key decodes to an empty Optional instead of an error.
        assertTrue(Comparison.OPTIONAL_CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{}")).getOrThrow().isEmpty());
        // Both keys are present, so the inner codec runs and the unknown "~" symbol makes the
        // whole parse fail.
        assertFalse(Comparison.OPTIONAL_CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{\"comparison\": \"~\", \"compare_to\": 2}")).isSuccess());
    }

    /**
     * Counts activeTick and inactive calls in plain fields so tests can assert how often the power
     * system invokes them. The tick interval comes from the pack entry's required interval field.
     */
    static final class CounterPower extends Power {
        static final MapCodec<CounterPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                BaseSettings.CODEC.forGetter(Power::getSettings),
                Codec.INT.fieldOf("interval").forGetter(CounterPower::tickInterval)
        ).apply(instance, CounterPower::new));
        private final int interval;
        /**
         * Only ticks is reset by a test; ends keeps counting across the whole run.
         */
        int ticks, ends;

        CounterPower(BaseSettings settings, int interval) {
            super(settings);
            this.interval = interval;
        }

        @Override
        public void activeTick(OriginDataHolder holder) {
            this.ticks++;
        }

        /**
         * The test relies on this override to make the power tick less often than every server
         * tick.
         */
        @Override
        public int tickInterval() {
            return this.interval;
        }

        @Override
        public void inactive(@NotNull OriginDataHolder holder) {
            this.ends++;
        }

        @Override
        public @NotNull MapCodec<? extends Power> codec() {
            return CODEC;
        }
    }
}
