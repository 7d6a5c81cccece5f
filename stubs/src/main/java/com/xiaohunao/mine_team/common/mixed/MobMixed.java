// Stand-in for mine_team's MobMixed: a mob that can be tamed onto a team.
package com.xiaohunao.mine_team.common.mixed;

import net.minecraft.world.scores.Team;

public interface MobMixed {
    void setTame(Team team);
}
