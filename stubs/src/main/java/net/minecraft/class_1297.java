// Stand-in for the game's Entity under Fabric's intermediary name: it carries components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1297 {
    private final Map<Object, Object> components = new HashMap<>();

    public Map<Object, Object> getComponentContainer() {
        return this.components;
    }
}
