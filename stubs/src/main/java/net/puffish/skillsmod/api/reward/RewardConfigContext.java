// Stand-in for puffish_skills' RewardConfigContext: a reward's "data" from its config.
package net.puffish.skillsmod.api.reward;

import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public record RewardConfigContext(Result<JsonElement, Problem> getData) {
}
