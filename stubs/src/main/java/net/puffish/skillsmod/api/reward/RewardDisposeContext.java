// Stand-in for puffish_skills' RewardDisposeContext: passed when a category unloads.
package net.puffish.skillsmod.api.reward;

public record RewardDisposeContext() {
}
