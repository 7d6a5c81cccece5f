// Stand-in for DataFixerUpper's Lifecycle: how stable a registry entry is.
package com.mojang.serialization;

public enum Lifecycle {
    STABLE,
    EXPERIMENTAL;

    public static Lifecycle stable() {
        return STABLE;
    }

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }
}
