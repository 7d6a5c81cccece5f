// Stand-in for Eidolon's EntityUtil: an enthralled mob serves its owner, joining the owner's team.
package alexthw.eidolon_repraised.util;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class EntityUtil {
    private static final AttachmentType<UUID> MASTER = AttachmentType.builder(() -> new UUID(0, 0)).build();

    private EntityUtil() {
    }

    public static void enthrall(LivingEntity owner, LivingEntity thrall) {
        thrall.setData(MASTER, owner.getUUID());
        thrall.setTeam(owner.getTeam());
    }

    public static boolean isEnthralledBy(LivingEntity thrall, LivingEntity owner) {
        return thrall.hasData(MASTER) && thrall.getData(MASTER).equals(owner.getUUID());
    }
}
