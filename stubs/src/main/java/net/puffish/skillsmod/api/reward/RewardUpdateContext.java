// Stand-in for puffish_skills' RewardUpdateContext: the player and how many of the reward's
// skills they have unlocked.
package net.puffish.skillsmod.api.reward;

import net.minecraft.server.level.ServerPlayer;

public record RewardUpdateContext(ServerPlayer getPlayer, int getCount) {
}
