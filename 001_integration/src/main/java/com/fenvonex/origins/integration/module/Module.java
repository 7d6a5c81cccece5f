/*
 * Lifecycle hooks for an integration module, all no-ops by default; the manager calls init and
 * event registration at load, client variants only on the client, and process during common setup.
 */
package com.fenvonex.origins.integration.module;

import net.neoforged.bus.api.IEventBus;

public interface Module {
    default void init(IEventBus modBus) {

    }

    default void process() {

    }

    default void initClient() {

    }

    default void processClient() {

    }

    default void registerEvents(IEventBus modBus, IEventBus gameBus) {

    }

    default void registerClientEvents(IEventBus modBus, IEventBus gameBus) {

    }
}
