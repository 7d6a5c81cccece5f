// Stand-in for the create mod's start: registers what the mod adds when it loads.
package com.simibubi.create;

import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("create")
public final class Create {
    public Create(IEventBus modBus) {
        Object[] items = {DivingHelmetItem.COPPER, BacktankUtil.COPPER_BACKTANK};
    }
}
