// Stand-in for FML's ModList: the loaded mods and the scan data of their files.
package net.neoforged.fml;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.language.ModFileScanData;

public final class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods;
    private final List<ModFileScanData> scanData;

    ModList(Map<String, ModContainer> mods, List<ModFileScanData> scanData) {
        this.mods = mods;
        this.scanData = scanData;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(this.mods.get(modId));
    }

    public List<ModContainer> getSortedMods() {
        // Map order here, unlike the loader's dependency-sorted list.
        return List.copyOf(this.mods.values());
    }

    public List<ModFileScanData> getAllScanData() {
        return this.scanData;
    }
}
