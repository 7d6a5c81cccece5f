/*
 * Loads mods, starts a server over comma-separated datapack folders, grants the listed powers to
 * one new player, runs the requested number of ticks and prints a report. args[0] is the folder
 * list, args[1] the tick count, and every later argument a power id. Powers are granted before the
 * first tick, so their effects show in the printed health, air and effects.
 */
package com.fenvonex.origins.example;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;
import com.fenvonex.origins.integration.module.ModuleManager;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

/**
 * Starts the stand-in NeoForge host with the mods: NeoForgeExample <datapack folder>[,<folder>...]
 * <ticks> <power id>...
 */
public final class NeoForgeExample {
    /**
     * Every power granted from the command line shares this single source id.
     */
    private static final ResourceLocation SOURCE = ResourceLocation.fromNamespaceAndPath("example", "command_line");

    private NeoForgeExample() {
    }

    public static void main(String[] args) {
        ModLoader.load(Set.of());
        // A single folder with no comma gives a one-element list. With no arguments at all,
        // args[0] throws ArrayIndexOutOfBoundsException.
        MinecraftServer server = MinecraftServer.start(Arrays.stream(args[0].split(",")).map(Path::of).toList());
        ServerPlayer player = server.overworld().addNewPlayer("example");
        Registry<Power> powers = server.overworld().registryAccess().registryOrThrow(PowerRegistries.POWER_KEY);
        // With only two arguments the range is empty and no power is granted. An id with no
        // registry entry stops the program with IllegalArgumentException, and a malformed id fails
        // earlier in ResourceLocation.parse.
        for (String power : Arrays.copyOfRange(args, 2, args.length))
            OriginDataHolder.get(player).grantPower(SOURCE, powers.getHolder(ResourceLocation.parse(power)).orElseThrow(() -> new IllegalArgumentException("No power " + power)));
        // The count is parsed again on each loop check. A non-numeric count throws
        // NumberFormatException, and zero or a negative number runs no ticks.
        for (int i = 0; i < Integer.parseInt(args[1]); i++)
            server.tick();

        System.out.println("Mods loaded: " + ModList.get().getSortedMods().stream().map(mod -> mod.getModId() + " " + mod.getModInfo().getVersion()).toList());
        ModuleManager.getAllModules().forEach(module -> System.out.println("Integration module " + module.id() + ": " + module.status()));
        // Prints the entry count of every datapack registry the mod loader lists, read back from
        // the running server.
        ModLoader.getDatapackRegistries().forEach(data -> System.out.println("Registry " + data.key().location() + ": "
                + server.overworld().registryAccess().registryOrThrow(data.key()).size() + " entries"));
        OriginDataHolder holder = OriginDataHolder.get(player);
        // Each granted power is listed whether or not it is active; isActive only picks the label.
        holder.getEntityPowers().forEach((source, power) -> System.out.println("Granted by " + source + ": " + powers.getKey(power.value())
                + (holder.isActive(power.value()) ? " (active)" : " (inactive)")));
        System.out.println("Health: " + player.getHealth() + "/" + player.getMaxHealth() + ", air: " + player.getAirSupply());
        System.out.println("Effects: " + player.getActiveEffects());
    }
}
