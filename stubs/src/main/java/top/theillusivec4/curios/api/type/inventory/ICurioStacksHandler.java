// Stand-in for Curios' ICurioStacksHandler: the slots of one slot type.
package top.theillusivec4.curios.api.type.inventory;

import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ICurioStacksHandler {
    private final ItemStackHandler stacks;

    public ICurioStacksHandler(int slots) {
        this.stacks = new ItemStackHandler(slots);
    }

    public int getSlots() {
        return this.stacks.getSlots();
    }

    public IItemHandlerModifiable getStacks() {
        return this.stacks;
    }
}
