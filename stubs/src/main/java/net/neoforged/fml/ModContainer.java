// Stand-in for FML's ModContainer: a loaded mod with its info and its mod bus.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

public record ModContainer(IModInfo getModInfo, IEventBus getEventBus) {
    public String getModId() {
        return this.getModInfo.getModId();
    }
}
