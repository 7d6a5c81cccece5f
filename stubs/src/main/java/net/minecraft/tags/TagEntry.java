// Stand-in for the game's TagEntry: one value of a tag file, an element id or "#" and a tag id.
package net.minecraft.tags;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;

public record TagEntry(ResourceLocation id, boolean tag, boolean required) {
    public static TagEntry fromJson(JsonElement json) {
        String value = json.isJsonObject() ? json.getAsJsonObject().get("id").getAsString() : json.getAsString();
        boolean required = !json.isJsonObject() || !json.getAsJsonObject().has("required") || json.getAsJsonObject().get("required").getAsBoolean();
        boolean tag = value.startsWith("#");
        return new TagEntry(ResourceLocation.parse(tag ? value.substring(1) : value), tag, required);
    }

    public boolean isTag() {
        return this.tag;
    }

    public ResourceLocation getId() {
        return this.id;
    }
}
