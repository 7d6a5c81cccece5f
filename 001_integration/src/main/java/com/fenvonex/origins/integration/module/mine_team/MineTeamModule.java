/*
 * Registers the add-to-team bi-entity action type. The static block queues the codec when the
 * class loads, and init attaches the register to the mod bus.
 */
package com.fenvonex.origins.integration.module.mine_team;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.BiEntityAction;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@ModuleEntry(id = "mine_team", target = @ModMeta("mine_team"))
public final class MineTeamModule implements Module {
    private static final DeferredRegister<MapCodec<? extends BiEntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.BI_ENTITY_ACTION_KEY, "origins_integration");

    static {
        // The bi-entity action type id becomes origins_integration:add_to_mine_team.
        ACTIONS.register("add_to_mine_team", () -> AddToMineTeamAction.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        // This must run with the mod bus before registries are built; otherwise the queued entry
        // is never created.
        ACTIONS.register(modBus);
    }
}
