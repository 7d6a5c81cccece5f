// Stand-in for puffish_skills' Result: a success or a failure.
package net.puffish.skillsmod.api.util;

import java.util.Optional;

public record Result<S, F>(Optional<S> getSuccess, Optional<F> getFailure) {
    public static <S, F> Result<S, F> success(S value) {
        return new Result<>(Optional.of(value), Optional.empty());
    }

    public static <S, F> Result<S, F> failure(F value) {
        return new Result<>(Optional.empty(), Optional.of(value));
    }
}
