// Stand-in for NeoForge's AttachmentHolder: attachments by type, made from their default on first
// read.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) this.attachments.computeIfAbsent(type, ignored -> type.create(this));
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return this.getData(type.get());
    }

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return this.attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        return (T) this.attachments.put(type, data);
    }

    /**
     * Copies each attachment marked copyOnDeath through its codec, as a respawn does.
     */
    public static void copyOnDeath(AttachmentHolder from, AttachmentHolder to) {
        from.attachments.forEach((type, value) -> type.copy(value, to));
    }
}
