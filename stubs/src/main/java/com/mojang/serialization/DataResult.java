// Stand-in for DataFixerUpper's DataResult: a decoded or encoded value, or the message of what
// went wrong.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * Builds the message at once; DataFixerUpper keeps the supplier until the message is read.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message.get());
    }

    public Optional<R> result() {
        return this.message == null ? Optional.ofNullable(this.value) : Optional.empty();
    }

    public Optional<Error> error() {
        return Optional.ofNullable(this.message).map(Error::new);
    }

    public boolean isSuccess() {
        return this.message == null;
    }

    /**
     * Errors carry no partial value here, so this gives empty on error; DataFixerUpper returns the
     * partial value if one exists.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (this.message != null)
            onError.accept(this.message);
        return this.result();
    }

    public R getOrThrow() {
        if (this.message != null)
            throw new IllegalStateException(this.message);
        return this.value;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return this.message == null ? success(function.apply(this.value)) : new DataResult<>(null, this.message);
    }

    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
        return this.message == null ? function.apply(this.value) : new DataResult<>(null, this.message);
    }

    public DataResult<R> mapError(Function<String, String> function) {
        return this.message == null ? this : new DataResult<>(null, function.apply(this.message));
    }

    public record Error(String message) {
    }
}
