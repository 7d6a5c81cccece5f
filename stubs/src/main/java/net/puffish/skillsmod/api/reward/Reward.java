// Stand-in for puffish_skills' Reward: what a skill gives, updated as its unlock count changes.
package net.puffish.skillsmod.api.reward;

public interface Reward {
    void update(RewardUpdateContext context);

    void dispose(RewardDisposeContext context);
}
