/*
 * Mod entry point: the loader constructs it with the mod event bus, and the constructor hands the
 * REGISTRY objects of the two legacy power classes to that bus so their entries get registered.
 */
package com.fenvonex.origins.legacy;

import com.fenvonex.origins.legacy.power.LegacyAttributeModifyTransferPower;
import com.fenvonex.origins.legacy.power.LegacyModifyTypeTagPower;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(OriginsLegacySupport.MODID)
public final class OriginsLegacySupport {
    public static final String MODID = "origins_legacy_support";
    public static final Logger LOGGER = LogUtils.getLogger();

    public OriginsLegacySupport(IEventBus modEventBus) {
        LegacyAttributeModifyTransferPower.REGISTRY.register(modEventBus);
        LegacyModifyTypeTagPower.REGISTRY.register(modEventBus);
    }
}
