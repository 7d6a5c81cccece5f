// Stand-in for NeoForge's AttachmentType: the default of a data attachment, and how it is saved.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.function.Function;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValue;
    private final Codec<T> codec;
    private final boolean copyOnDeath;

    private AttachmentType(Function<IAttachmentHolder, T> defaultValue, Codec<T> codec, boolean copyOnDeath) {
        this.defaultValue = defaultValue;
        this.codec = codec;
        this.copyOnDeath = copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(holder -> defaultValue.get());
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    T create(IAttachmentHolder holder) {
        return this.defaultValue.apply(holder);
    }

    @SuppressWarnings("unchecked")
    void copy(Object value, AttachmentHolder to) {
        // Copies by encoding to JSON and decoding with the codec, where the game copies through
        // the serializer's NBT form; a codec failure throws from getOrThrow.
        if (this.copyOnDeath)
            to.setData(this, this.codec.read(this.codec.encodeStart(JsonOps.INSTANCE, (T) value).getOrThrow()).getOrThrow());
    }

    public static final class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            if (this.copyOnDeath && this.codec == null)
                throw new IllegalStateException("copyOnDeath needs a serializer");
            return new AttachmentType<>(this.defaultValue, this.codec, this.copyOnDeath);
        }
    }
}
