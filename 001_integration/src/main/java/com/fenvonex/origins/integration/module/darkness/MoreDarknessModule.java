/*
 * Declares an integration module with no code of its own, tied by its annotation to the
 * more_darkness mod at exactly version 1.0.0.
 */
package com.fenvonex.origins.integration.module.darkness;

import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;

@ModuleEntry(id = "more_darkness", target = @ModMeta(value = "more_darkness", minVersion = "1.0.0", maxVersion = "1.0.0"))
public final class MoreDarknessModule implements Module {
}
