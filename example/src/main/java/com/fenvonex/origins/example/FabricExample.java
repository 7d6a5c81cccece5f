package com.fenvonex.origins.example;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Starts the stand-in Fabric loader, which runs the main entrypoint of each fabric.mod.json.
 */
public final class FabricExample {
    private FabricExample() {
    }

    public static void main(String[] args) {
        FabricLoader.getInstance().launch();
        System.out.println("Fabric mods loaded: " + FabricLoader.getInstance().getModIds());
    }
}
