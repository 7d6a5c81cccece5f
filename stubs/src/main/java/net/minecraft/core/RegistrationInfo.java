// Stand-in for the game's RegistrationInfo: the pack an entry came from and its lifecycle.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.Optional;

public record RegistrationInfo(Optional<String> knownPackInfo, Lifecycle lifecycle) {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo(Optional.empty(), Lifecycle.stable());
}
