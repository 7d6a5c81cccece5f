/*
 * Converts Fabric-style Origins, Apoli and Apugli datapack JSON into the shape this loader reads,
 * and separately scans JSON for legacy entries it cannot map. transform builds a new tree
 * bottom-up through transformElement and transformObject, leaving the input untouched. Each
 * object's children are converted first. Then the object gets its modifier operations renamed,
 * plural list keys collapsed to singular ones, its type moved into the origins namespace and its
 * fields adjusted for that type, and an "inverted" flag turned into a wrapping not.
 * findUnsupportedType only reads, looking for the legacy attribute_modify_transfer type that
 * rewriteFieldsForType emits.
 */
package com.fenvonex.origins.legacy.datapack;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.fenvonex.origins.data.badge.BadgeRegistries;
import com.fenvonex.origins.legacy.OriginsLegacySupport;
import com.fenvonex.origins.legacy.power.LegacyAttributeModifyTransferPower;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

final class FabricJsonTransformer {
    private static final String ORIGINS_NAMESPACE = "origins";
    private static final String APOLI_NAMESPACE = "apoli";
    private static final String APUGLI_NAMESPACE = "apugli";
    /**
     * Only types in these namespaces are renamed into origins; any other parseable type is kept as
     * written and logged at info level.
     */
    private static final Set<String> SUPPORTED_LEGACY_TYPE_NAMESPACES = Set.of(ORIGINS_NAMESPACE, APOLI_NAMESPACE, APUGLI_NAMESPACE);
    /**
     * Plural key to singular key. Both "effects" and "status_effects" target "effect", so once one
     * of them has been moved, the other is left under its plural name.
     */
    private static final Map<String, String> PLURAL_LIST_FIELD_ALIASES = Map.ofEntries(
            Map.entry("biomes", "biome"),
            Map.entry("criteria", "criterion"),
            Map.entry("effects", "effect"),
            Map.entry("enchantments", "enchantment"),
            Map.entry("events", "event"),
            Map.entry("modifiers", "modifier"),
            Map.entry("slots", "slot"),
            Map.entry("stacks", "stack"),
            Map.entry("status_effects", "effect"),
            Map.entry("texts", "text")
    );

    private FabricJsonTransformer() {
    }

    /**
     * entryId serves wildcard expansion and log messages. A badge that ends up with no type is
     * given origins:keybind.
     */
    static JsonObject transform(JsonObject input, ResourceKey<? extends Registry<?>> registryKey, ResourceLocation entryId) {
        JsonObject result = transformObject(input, entryId);
        if (registryKey.equals(BadgeRegistries.BADGE_KEY) && !result.has("type"))
            result.addProperty("type", "origins:keybind");
        return result;
    }

    /**
     * Depth-first; the first offending object found decides the message. An
     * attribute_modify_transfer object fails when "class" is missing or
     * LegacyAttributeModifyTransferPower does not accept its string value.
     */
    static Optional<String> findUnsupportedType(JsonElement input) {
        if (input.isJsonObject()) {
            JsonObject object = input.getAsJsonObject();
            if (object.has("type") && object.get("type").isJsonPrimitive()) {
                String type = object.get("type").getAsString();
                if (type.equals("origins_legacy_support:attribute_modify_transfer")
                        && (!object.has("class") || !LegacyAttributeModifyTransferPower.isSupportedLegacyClass(object.get("class").getAsString())))
                    return Optional.of(type + " references a Fabric class with no NeoForge modifier event mapping");
            }
            // Every value is visited, including "type" itself; primitives fall through to empty.
            for (JsonElement value : object.asMap().values()) {
                Optional<String> result = findUnsupportedType(value);
                if (result.isPresent()) return result;
            }
        } else if (input.isJsonArray()) {
            for (JsonElement value : input.getAsJsonArray()) {
                Optional<String> result = findUnsupportedType(value);
                if (result.isPresent()) return result;
            }
        }
        return Optional.empty();
    }

    /**
     * Strings anywhere in the tree go through wildcard expansion; numbers, booleans and JSON null
     * are deep-copied so the result shares nothing with the input.
     */
    private static JsonElement transformElement(JsonElement input, ResourceLocation entryId) {
        if (input.isJsonObject()) return transformObject(input.getAsJsonObject(), entryId);
        if (input.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement element : input.getAsJsonArray()) result.add(transformElement(element, entryId));
            return result;
        }
        if (input.isJsonPrimitive() && input.getAsJsonPrimitive().isString())
            return new JsonPrimitive(rewriteWildcard(input.getAsString(), entryId));
        return input.deepCopy();
    }

    private static JsonObject transformObject(JsonObject input, ResourceLocation entryId) {
        JsonObject result = new JsonObject();
        // Children are converted before this object, so the checks below see nested values already
        // in their new form.
        for (Map.Entry<String, JsonElement> entry : input.entrySet()) result.add(entry.getKey(), transformElement(entry.getValue(), entryId));
        // Runs before the type check, so modifier objects with no "type" are still converted.
        convertModifier(result);
        rewritePluralListFields(result);
        // An object with id, ambient and show_particles is taken to be a status effect instance,
        // and its id becomes "effect".
        if (result.has("id") && result.has("ambient") && result.has("show_particles"))
            rename(result, "id", "effect");
        if (result.has("type") && result.get("type").isJsonPrimitive()) {
            JsonPrimitive type = result.getAsJsonPrimitive("type");
            // A numeric or boolean type is left as is, and "inverted" is then not handled either.
            if (!type.isString()) return result;
            String originalType = type.getAsString();
            String rewrittenType = rewriteType(originalType, entryId);
            result.addProperty("type", rewrittenType);
            // A legacy entity_group condition on group "default" is replaced whole by the built
            // not/or condition; the object's other fields are dropped, except that "inverted" is
            // still applied.
            if (isLegacyEntityGroupType(originalType) && result.has("group") && result.get("group").getAsString().equalsIgnoreCase("default"))
                return invertIfNeeded(defaultEntityGroupCondition(), result);
            rewriteFieldsForType(result, rewrittenType);
            // invertIfNeeded also strips "inverted" from result, so the flag never survives into
            // the output.
            return invertIfNeeded(result, result);
        }
        return result;
    }

    /**
     * Strings that do not parse as a resource location come back unchanged. For example,
     * apoli:any_of becomes origins:or, and apugli:foo becomes origins:foo.
     */
    private static String rewriteType(String type, ResourceLocation entryId) {
        ResourceLocation id = ResourceLocation.tryParse(type);
        if (id == null) return type;
        if (!SUPPORTED_LEGACY_TYPE_NAMESPACES.contains(id.getNamespace())) {
            OriginsLegacySupport.LOGGER.info(
                    "Fabric datapack entry {} uses type {} from unsupported namespace {}; preserving it without compatibility conversion",
                    entryId,
                    type,
                    id.getNamespace()
            );
            return type;
        }
        String path = switch (id.getPath()) {
            case "all_of", "sequence" -> "and";
            case "any_of" -> "or";
            case "random_chance" -> "chance";
            case "simple", "dummy" -> "empty";
            case "action_on_block_placed" -> "action_on_block_place";
            case "action_on_key_press" -> "active_self";
            case "entity_group" -> "in_tag";
            case "clear_effect" -> "remove_effect";
            case "biome" -> "biome_in";
            case "block" -> "block_id";
            case "replacable" -> "replaceable";
            case "merge_nbt" -> "merge_component";
            case "is_equippable" -> "is_equipable";
            case "name" -> "id";
            case "toggle_night_vision" -> "night_vision";
            case "action_on_entity_set" -> "action_on_set";
            case "add_to_entity_set" -> "add_to_set";
            case "entity_set_size" -> "set_size";
            case "actor_action" -> "source_action";
            case "stacking_status_effect" -> "stacking_effect";
            case "status_effect" -> "mob_effect";
            case "give" -> "give_item";
            case "modify_type_tag" -> "modify_type_tag";
            default -> id.getPath();
        };
        return ORIGINS_NAMESPACE + ":" + path;
    }

    /**
     * Unparseable types count as origins.
     */
    private static String namespaceOf(String type) {
        ResourceLocation id = ResourceLocation.tryParse(type);
        return id == null ? ORIGINS_NAMESPACE : id.getNamespace();
    }

    private static void convertModifier(JsonObject object) {
        // Needs "operation" and at least one of "amount" or "value".
        if (!object.has("operation") || !object.has("amount") && !object.has("value")) return;
        JsonElement operation = object.get("operation");
        if (!operation.isJsonPrimitive() || !operation.getAsJsonPrimitive().isString()) return;
        // The presence of "attribute" picks the vocabulary: "addition" becomes add_value for
        // attribute modifiers and add_base_early otherwise. An unrecognised name gives null and
        // leaves the object untouched.
        String operationName = rewriteModifierOperation(operation.getAsString(), object.has("attribute"));
        if (operationName == null) return;
        // When both "amount" and "value" exist, "value" wins and "amount" stays in place.
        if (object.has("amount") && !object.has("value")) object.add("value", object.remove("amount"));
        object.addProperty("operation", operationName);
        // The modifier's id and name are dropped after conversion.
        object.remove("id");
        object.remove("name");
    }

    private static String rewriteModifierOperation(String operation, boolean attributeModifier) {
        if (attributeModifier) return switch (operation) {
            case "addition" -> "add_value";
            case "multiply_base" -> "add_multiplied_base";
            case "multiply_total" -> "add_multiplied_total";
            case "add_value", "add_multiplied_base", "add_multiplied_total" -> operation;
            default -> null;
        };
        return switch (operation) {
            case "addition" -> "add_base_early";
            case "multiply_base" -> "multiply_base_additive";
            case "multiply_total" -> "multiply_total_multiplicative";
            case "add_base_early", "multiply_base_additive", "multiply_base_multiplicative", "add_base_late", "multiply_total_additive", "multiply_total_multiplicative", "set_total", "min_total", "max_total" ->
                    operation;
            default -> null;
        };
    }

    private static void rewritePluralListFields(JsonObject object) {
        for (Map.Entry<String, String> alias : PLURAL_LIST_FIELD_ALIASES.entrySet()) {
            JsonElement value = object.get(alias.getKey());
            // Only array or object values move, and never over an existing singular key.
            if (!object.has(alias.getValue()) && value != null && (value.isJsonArray() || value.isJsonObject()))
                object.add(alias.getValue(), object.remove(alias.getKey()));
        }
    }

    /**
     * Called with the already rewritten type, so only origins:-prefixed names match.
     */
    private static void rewriteFieldsForType(JsonObject object, String type) {
        if (type.equals("origins:in_tag") && object.has("group") && !object.has("tag")) {
            // The group is lower-cased and "water" maps to aquatic. For example, "Water" becomes
            // tag minecraft:aquatic, and "Undead" becomes minecraft:undead.
            String group = object.remove("group").getAsString().toLowerCase(Locale.ROOT);
            if (group.equals("water")) group = "aquatic";
            object.addProperty("tag", "minecraft:" + group);
        }
        if (type.equals("origins:overlay")) rename(object, "sprite", "texture");
        if (type.equals("origins:emit_game_event")) rename(object, "event", "action");
        if (type.equals("origins:set_on_fire")) rename(object, "duration", "tick");
        if (type.equals("origins:equipped_item_action")) rename(object, "equipment_slot", "slot");
        if (type.equals("origins:drop_inventory")) object.remove("inventory_type");
        if (type.equals("origins:id")) rename(object, "name", "value");
        if (type.equals("origins:night_vision")) {
            object.remove("active_by_default");
            object.remove("key");
        }
        // A transfer power that has "class" but no "target" is handed to the legacy power type,
        // which findUnsupportedType later checks; modify_type_tag is always redirected.
        if (type.equals("origins:attribute_modify_transfer") && object.has("class") && !object.has("target"))
            object.addProperty("type", "origins_legacy_support:attribute_modify_transfer");
        if (type.equals("origins:modify_type_tag"))
            object.addProperty("type", "origins_legacy_support:modify_type_tag");
    }

    /**
     * No-op when "to" already exists, so both keys remain in that case.
     */
    private static void rename(JsonObject object, String from, String to) {
        if (object.has(from) && !object.has(to)) object.add(to, object.remove(from));
    }

    private static boolean isLegacyEntityGroupType(String type) {
        ResourceLocation id = ResourceLocation.tryParse(type);
        return id != null && SUPPORTED_LEGACY_TYPE_NAMESPACES.contains(id.getNamespace()) && id.getPath().equals("entity_group");
    }

    // The legacy "default" entity group means: in none of the other known groups
    private static JsonObject defaultEntityGroupCondition() {
        // Builds not(or(in_tag undead, arthropod, illager, aquatic)), each tag under the minecraft
        // namespace.
        JsonArray conditions = new JsonArray();
        for (String group : new String[]{"undead", "arthropod", "illager", "aquatic"}) {
            JsonObject condition = new JsonObject();
            condition.addProperty("type", "origins:in_tag");
            condition.addProperty("tag", "minecraft:" + group);
            conditions.add(condition);
        }
        JsonObject anyGroup = new JsonObject();
        anyGroup.addProperty("type", "origins:or");
        anyGroup.add("conditions", conditions);
        JsonObject result = new JsonObject();
        result.addProperty("type", "origins:not");
        result.add("condition", anyGroup);
        return result;
    }

    /**
     * Removes "inverted" from source even when it is false. The wrapper's namespace follows
     * result's type: an origins type gives origins:not, a kept type mymod:x gives mymod:not.
     */
    private static JsonObject invertIfNeeded(JsonObject result, JsonObject source) {
        if (source.has("inverted") && source.remove("inverted").getAsBoolean()) {
            JsonObject invertedResult = new JsonObject();
            invertedResult.addProperty("type", namespaceOf(result.get("type").getAsString()) + ":not");
            invertedResult.add("condition", result);
            return invertedResult;
        }
        return result;
    }

    /**
     * "*:*" becomes the full entry id. "*:path" keeps its colon via substring(1), so "*:foo" in
     * entry mymod:bar becomes mymod:foo.
     */
    private static String rewriteWildcard(String value, ResourceLocation entryId) {
        if (value.equals("*:*")) return entryId.toString();
        if (value.startsWith("*:")) return entryId.getNamespace() + value.substring(1);
        return value;
    }
}
