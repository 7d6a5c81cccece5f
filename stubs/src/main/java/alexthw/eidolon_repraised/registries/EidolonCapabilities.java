// Stand-in for Eidolon's capabilities: players carry their magic.
package alexthw.eidolon_repraised.registries;

import alexthw.eidolon_repraised.capability.PatronManaImpl;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.capabilities.EntityCapability;

public final class EidolonCapabilities {
    private static final AttachmentType<PatronManaImpl> MANA = AttachmentType.builder(PatronManaImpl::new).build();
    public static final EntityCapability<PatronManaImpl, Void> MANA_CAPABILITY = EntityCapability.createVoid(ResourceLocation.fromNamespaceAndPath("eidolon_repraised", "mana"), PatronManaImpl.class);

    static {
        MANA_CAPABILITY.registerProvider((entity, context) -> entity instanceof Player ? entity.getData(MANA) : null);
    }

    private EidolonCapabilities() {
    }
}
