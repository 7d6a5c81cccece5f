/*
 * Fabric entry point that hands mod startup to OriginsJS.init when the loader initializes the mod.
 */
package com.fenvonex.origins.js;

import net.fabricmc.api.ModInitializer;

public class OriginsJSFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        OriginsJS.init();
    }
}
