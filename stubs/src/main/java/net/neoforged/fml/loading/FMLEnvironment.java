// Stand-in for FML's FMLEnvironment: the stand-in host always runs as a dedicated server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {
    }
}
