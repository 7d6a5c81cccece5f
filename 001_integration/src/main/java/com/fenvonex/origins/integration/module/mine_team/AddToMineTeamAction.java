/*
 * A bi-entity action with no settings that, on the server, passes the actor's scoreboard team to
 * the target mob's setTame.
 */
package com.fenvonex.origins.integration.module.mine_team;

import com.fenvonex.origins.data.action.BiEntityAction;
import com.mojang.serialization.MapCodec;
import com.xiaohunao.mine_team.common.mixed.MobMixed;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public enum AddToMineTeamAction implements BiEntityAction {
    INSTANCE;
    public static final MapCodec<AddToMineTeamAction> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public @NotNull MapCodec<? extends BiEntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(Entity actor, @NotNull Entity target) {
        // The action does nothing on the client, for a target that is not a MobMixed, or when the
        // actor has no team.
        if (!actor.level().isClientSide && target instanceof MobMixed mob && actor.getTeam() != null)
            mob.setTame(actor.getTeam());
    }
}
