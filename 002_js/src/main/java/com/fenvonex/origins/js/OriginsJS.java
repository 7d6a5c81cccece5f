package com.fenvonex.origins.js;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The part's common start, which the platform entrypoints call once.
 */
public final class OriginsJS {
    public static final String MOD_ID = "origins_js";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private OriginsJS() {
    }

    public static void init() {
        LOGGER.info("Initializing {}", MOD_ID);
    }
}
