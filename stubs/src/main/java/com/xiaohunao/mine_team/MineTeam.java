// Stand-in for mine_team: the mob mine_team:team_mob, which a setTame puts on a team.
package com.xiaohunao.mine_team;

import com.xiaohunao.mine_team.common.mixed.MobMixed;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("mine_team")
public final class MineTeam {
    public static final EntityType<TeamMob> TEAM_MOB = EntityType.register("mine_team:team_mob", TeamMob::new);

    public MineTeam(IEventBus modBus) {
    }

    public static class TeamMob extends Mob implements MobMixed {
        public TeamMob(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }

        @Override
        public void setTame(Team team) {
            this.setTeam(team);
        }
    }
}
