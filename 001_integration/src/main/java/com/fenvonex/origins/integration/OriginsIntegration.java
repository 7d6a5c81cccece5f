/*
 * Mod entry point: the loader builds this class with the mod event bus, and the constructor passes
 * that bus to the module manager, which discovers and starts integration modules.
 */
package com.fenvonex.origins.integration;

import com.fenvonex.origins.integration.module.ModuleManager;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod("origins_integration")
public class OriginsIntegration {
    public static final String MOD_ID = "origins_integration";
    public static final Logger LOGGER = LogUtils.getLogger();

    public OriginsIntegration(IEventBus bus) {
        ModuleManager.loadModules(bus);
    }
}
