// Stand-in for Curios' ICuriosItemHandler: a living entity's curio slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public ICuriosItemHandler() {
        this.curios.put("ring", new ICurioStacksHandler(2));
        this.curios.put("necklace", new ICurioStacksHandler(1));
    }

    public Map<String, ICurioStacksHandler> getCurios() {
        return this.curios;
    }
}
