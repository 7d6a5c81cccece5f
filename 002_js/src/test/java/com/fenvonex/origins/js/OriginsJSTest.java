/*
 * Checks that the Fabric loader starts this part through its entrypoint, by capturing standard
 * error during launch and searching it for the init log line, and that PlatformHelper hands out
 * one component per entity and null for a null entity.
 */
package com.fenvonex.origins.js;

import com.fenvonex.origins.js.binding.PlatformHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OriginsJSTest {
    @Test
    void fabricLoaderStartsThePartThroughItsEntrypoint() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer so the logger's output can be searched; the
        // finally restores it even if launch throws.
        System.setErr(new PrintStream(log, true));
        try {
            FabricLoader.getInstance().launch();
        } finally {
            System.setErr(err);
        }
        assertTrue(FabricLoader.getInstance().isModLoaded("origins_js"));
        assertTrue(log.toString().contains("Initializing origins_js"), log.toString());
    }

    @Test
    void componentsAreTheEntitysOwnAndNullForNoEntity() {
        class_1297 entity = new class_1297();
        assertSame(PlatformHelper.getOriginComponent(entity), PlatformHelper.getOriginComponent(entity));
        assertSame(entity, PlatformHelper.getPowerComponent(entity).entity());
        // A second, separate entity must get a different component, so components are kept per
        // entity.
        assertTrue(PlatformHelper.getOriginComponent(new class_1297()) != PlatformHelper.getOriginComponent(entity));
        assertNull(PlatformHelper.getOriginComponent(null));
        assertNull(PlatformHelper.getPowerComponent(null));
    }
}
