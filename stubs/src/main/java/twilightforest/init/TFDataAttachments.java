// Stand-in for Twilight Forest's data attachments.
package twilightforest.init;

import net.neoforged.neoforge.attachment.AttachmentType;

import twilightforest.components.entity.FortificationShieldAttachment;

public final class TFDataAttachments {
    /**
     * Not registered here, unlike Twilight Forest's.
     */
    public static final AttachmentType<FortificationShieldAttachment> FORTIFICATION_SHIELDS = AttachmentType.builder(FortificationShieldAttachment::new).build();

    private TFDataAttachments() {
    }
}
