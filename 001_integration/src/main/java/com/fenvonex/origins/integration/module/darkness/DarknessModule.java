/*
 * Declares an integration module with no code of its own, tied by its annotation to the darkness
 * mod at exactly version 1.2.1.
 */
package com.fenvonex.origins.integration.module.darkness;

import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;

@ModuleEntry(id = "true_darkness_biomes", target = @ModMeta(value = "darkness", minVersion = "1.2.1", maxVersion = "1.2.1"))
public final class DarknessModule implements Module {
}
