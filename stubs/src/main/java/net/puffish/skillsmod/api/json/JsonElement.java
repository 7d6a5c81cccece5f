// Stand-in for puffish_skills' JsonElement: a gson element with its path in the config.
package net.puffish.skillsmod.api.json;

public record JsonElement(com.google.gson.JsonElement getJson) {
}
