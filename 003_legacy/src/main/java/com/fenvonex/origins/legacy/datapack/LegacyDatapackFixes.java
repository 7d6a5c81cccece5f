/*
 * Adapts stacking effect powers written with a plural "effects" list to the singular "effect" key,
 * also renaming each list entry's "id" to "effect". The fix runs only when the DynamicOps is a
 * ResourceLoadingOps whose key belongs to the power registry. Any other input is returned
 * unchanged.
 */
package com.fenvonex.origins.legacy.datapack;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenvonex.origins.accessor.ResourceLoadingOps;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.mojang.serialization.DynamicOps;

public final class LegacyDatapackFixes {
    private static final String TYPE_FIELD = "type";
    private static final String EFFECT_FIELD = "effect";
    private static final String EFFECTS_FIELD = "effects";
    private static final String ID_FIELD = "id";
    private static final String STACKING_EFFECT_TYPE = "origins:stacking_effect";

    private LegacyDatapackFixes() {
    }

    /**
     * Returns the same object whenever the ops, the key or the input type do not match.
     */
    public static Object fixNativeStackingEffect(Object input, DynamicOps<?> ops) {
        if (input instanceof JsonElement json
                && ops instanceof ResourceLoadingOps loadingOps
                && loadingOps.origins$getKey() != null
                && loadingOps.origins$getKey().registry().equals(PowerRegistries.POWER_KEY.location()))
            return fixStackingEffect(json);
        return input;
    }

    private static JsonElement fixStackingEffect(JsonElement input) {
        if (!input.isJsonObject()) return input;
        JsonObject root = input.getAsJsonObject();
        // Skips objects that are not stacking_effect, have no "effects", or already carry
        // "effect".
        if (!root.has(TYPE_FIELD) || !root.get(TYPE_FIELD).isJsonPrimitive()
                || !STACKING_EFFECT_TYPE.equals(root.get(TYPE_FIELD).getAsString())
                || !root.has(EFFECTS_FIELD) || root.has(EFFECT_FIELD))
            return input;

        // Edits a deep copy so the caller's input stays unchanged.
        JsonObject fixed = root.deepCopy();
        JsonElement effects = fixed.remove(EFFECTS_FIELD);
        if (effects.isJsonArray()) {
            JsonArray entries = effects.getAsJsonArray();
            for (JsonElement entry : entries) {
                if (!entry.isJsonObject()) continue;
                JsonObject effect = entry.getAsJsonObject();
                if (effect.has(ID_FIELD) && !effect.has(EFFECT_FIELD))
                    effect.add(EFFECT_FIELD, effect.remove(ID_FIELD));
            }
        }
        // A non-array "effects" value is moved to "effect" as it is.
        fixed.add(EFFECT_FIELD, effects);
        return fixed;
    }
}
