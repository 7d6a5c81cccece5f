// Stand-in for the Curios API: living entities have ring and necklace slots; items registered
// as curios can go in them.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final AttachmentType<ICuriosItemHandler> INVENTORY = AttachmentType.builder(ICuriosItemHandler::new).build();
    private static final Map<Item, ICurio> CURIOS = new HashMap<>();

    private CuriosApi() {
    }

    public static void registerCurio(Item item, ICurio curio) {
        CURIOS.put(item, curio);
    }

    /**
     * Always present here, for every living entity; Curios gives empty for entities without curio
     * slots.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return Optional.of(entity.getData(INVENTORY));
    }

    public static Optional<ICurio> getCurio(ItemStack stack) {
        return Optional.ofNullable(CURIOS.get(stack.getItem()));
    }
}
