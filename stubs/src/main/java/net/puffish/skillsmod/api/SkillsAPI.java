// Stand-in for puffish_skills' SkillsAPI: reward types by id, and skill categories loaded from
// config JSON ({"skills": {"<skill>": {"rewards": [{"type": id, "data": {...}}]}}}) whose skills
// players unlock and lose.
package net.puffish.skillsmod.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardConfigContext;
import net.puffish.skillsmod.api.reward.RewardUpdateContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class SkillsAPI {
    private static final Map<ResourceLocation, Function<RewardConfigContext, ? extends Result<? extends Reward, Problem>>> REWARDS = new HashMap<>();

    private SkillsAPI() {
    }

    public static void registerReward(ResourceLocation id, Function<RewardConfigContext, ? extends Result<? extends Reward, Problem>> factory) {
        REWARDS.put(id, factory);
    }

    public static Result<Category, Problem> loadCategory(JsonObject config) {
        Map<String, List<Reward>> skills = new HashMap<>();
        for (Map.Entry<String, JsonElement> skill : config.getAsJsonObject("skills").entrySet())
            for (JsonElement rewardConfig : skill.getValue().getAsJsonObject().getAsJsonArray("rewards")) {
                JsonObject reward = rewardConfig.getAsJsonObject();
                var factory = REWARDS.get(ResourceLocation.parse(reward.get("type").getAsString()));
                if (factory == null) return Result.failure(Problem.message("Unknown reward " + reward.get("type")));
                Result<? extends Reward, Problem> created = factory.apply(new RewardConfigContext(reward.has("data")
                        ? Result.success(new net.puffish.skillsmod.api.json.JsonElement(reward.get("data"))) : Result.failure(Problem.message("Missing data"))));
                if (created.getFailure().isPresent()) return Result.failure(created.getFailure().get());
                skills.computeIfAbsent(skill.getKey(), ignored -> new ArrayList<>()).add(created.getSuccess().get());
            }
        return Result.success(new Category(skills));
    }

    public static final class Category {
        private final Map<String, List<Reward>> skills;
        /**
         * Unlocks live only in this object's memory; the real mod saves each player's skill
         * progress.
         */
        private final Map<UUID, Set<String>> unlocked = new HashMap<>();

        private Category(Map<String, List<Reward>> skills) {
            this.skills = skills;
        }

        public void unlock(ServerPlayer player, String skill) {
            this.unlocked.computeIfAbsent(player.getUUID(), ignored -> new HashSet<>()).add(skill);
            this.update(player, skill);
        }

        public void lock(ServerPlayer player, String skill) {
            this.unlocked.getOrDefault(player.getUUID(), new HashSet<>()).remove(skill);
            this.update(player, skill);
        }

        private void update(ServerPlayer player, String skill) {
            int count = this.unlocked.getOrDefault(player.getUUID(), Set.of()).contains(skill) ? 1 : 0;
            this.skills.getOrDefault(skill, List.of()).forEach(reward -> reward.update(new RewardUpdateContext(player, count)));
        }
    }
}
