// Stand-in for puffish_skills' Problem: what is wrong with a config.
package net.puffish.skillsmod.api.util;

public record Problem(String getMessage) {
    public static Problem message(String message) {
        return new Problem(message);
    }
}
