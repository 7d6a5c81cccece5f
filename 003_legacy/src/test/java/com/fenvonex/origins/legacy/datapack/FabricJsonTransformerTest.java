/*
 * Checks FabricJsonTransformer.transform on small JSON objects, read for the power registry with
 * pack:entry as the entry id, by comparing the printed result to an exact string. The cases cover
 * renaming type ids into the origins namespace, turning inverted conditions and entity groups into
 * not and in_tag forms, and rewriting attribute modifier fields and operation names. They also
 * cover renaming id to effect, filling in wildcard namespaces and paths, and the default badge
 * type. Since the comparisons are on toString output, key order in the result matters.
 */
package com.fenvonex.origins.legacy.datapack;

import com.fenvonex.origins.data.badge.BadgeRegistries;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FabricJsonTransformerTest {
    private static final ResourceLocation ENTRY = ResourceLocation.fromNamespaceAndPath("pack", "entry");

    private static String power(String json) {
        // Gson keeps insertion order when printing, so each assertion also pins where renamed keys
        // end up.
        return FabricJsonTransformer.transform(JsonParser.parseString(json).getAsJsonObject(), PowerRegistries.POWER_KEY, ENTRY).toString();
    }

    @Test
    void typesAreRenamedIntoTheOriginsNamespace() {
        assertEquals("{\"type\":\"origins:and\"}", power("{\"type\":\"apoli:all_of\"}"));
        assertEquals("{\"type\":\"origins:foo\"}", power("{\"type\":\"apugli:foo\"}"));
        // other:all_of stays unchanged even though all_of under apoli is renamed to and.
        assertEquals("{\"type\":\"other:all_of\"}", power("{\"type\":\"other:all_of\"}"));
        assertEquals("{\"type\":\"origins_legacy_support:modify_type_tag\",\"tag\":\"a:b\"}", power("{\"type\":\"origins:modify_type_tag\",\"tag\":\"a:b\"}"));
    }

    @Test
    void invertedConditionsAndTheDefaultGroupBecomeNotWrappers() {
        assertEquals("{\"type\":\"origins:not\",\"condition\":{\"type\":\"origins:in_tag\",\"tag\":\"minecraft:aquatic\"}}",
                power("{\"type\":\"origins:entity_group\",\"group\":\"WATER\",\"inverted\":true}"));
        // An inverted flag of false is simply dropped, with no not wrapper.
        assertEquals("{\"type\":\"origins:in_tag\"}", power("{\"type\":\"origins:in_tag\",\"inverted\":false}"));
        String group = power("{\"type\":\"origins:entity_group\",\"group\":\"default\"}");
        assertTrue(group.startsWith("{\"type\":\"origins:not\",\"condition\":{\"type\":\"origins:or\",\"conditions\":[{\"type\":\"origins:in_tag\",\"tag\":\"minecraft:undead\"}"), group);
    }

    @Test
    void modifiersListsIdsAndBadgesAreConverted() {
        // The name field is dropped, amount becomes value, and multiply_base maps to
        // multiply_base_additive. An unknown operation such as odd leaves the whole object
        // untouched, amount included.
        assertEquals("{\"operation\":\"multiply_base_additive\",\"value\":2}", power("{\"operation\":\"multiply_base\",\"amount\":2,\"name\":\"x\"}"));
        assertEquals("{\"attribute\":\"a:b\",\"operation\":\"add_value\",\"value\":1}", power("{\"attribute\":\"a:b\",\"operation\":\"addition\",\"amount\":1}"));
        assertEquals("{\"operation\":\"odd\",\"amount\":1}", power("{\"operation\":\"odd\",\"amount\":1}"));
        // Inside a modifiers list, addition maps to add_base_early, not to add_value as it does
        // beside an attribute field, and the list key becomes modifier.
        assertEquals("{\"modifier\":[{\"operation\":\"add_base_early\",\"value\":1}]}", power("{\"modifiers\":[{\"operation\":\"addition\",\"amount\":1}]}"));
        assertEquals("{\"ambient\":false,\"show_particles\":true,\"effect\":\"minecraft:speed\"}", power("{\"id\":\"minecraft:speed\",\"ambient\":false,\"show_particles\":true}"));
        // A * namespace takes the entry's namespace and a * path takes the entry's path, so *:*
        // becomes pack:entry. A * path under another namespace is not filled in.
        assertEquals("{\"a\":\"pack:entry\",\"b\":\"pack:x\",\"c\":\"other:*\"}", power("{\"a\":\"*:*\",\"b\":\"*:x\",\"c\":\"other:*\"}"));
        JsonObject badge = FabricJsonTransformer.transform(new JsonObject(), BadgeRegistries.BADGE_KEY, ENTRY);
        assertEquals("origins:keybind", badge.get("type").getAsString());
    }
}
