/*
 * Keeps a per-thread stack of boolean flags: push adds one, isEnabled reads the top (false when
 * the stack is empty), pop removes one, and clear discards the whole stack for the thread.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ArsConditionalGlyphContext {
    private static final ThreadLocal<Deque<Boolean>> OVERRIDES = ThreadLocal.withInitial(ArrayDeque::new);

    private ArsConditionalGlyphContext() {
    }

    public static void push(boolean enabled) {
        OVERRIDES.get().push(enabled);
    }

    public static boolean isEnabled() {
        return !OVERRIDES.get().isEmpty() && OVERRIDES.get().peek();
    }

    public static void pop() {
        Deque<Boolean> overrides = OVERRIDES.get();
        if (!overrides.isEmpty())
            overrides.pop();
        // Removing the thread-local once the deque is empty frees it; the next get creates a fresh
        // empty deque.
        if (overrides.isEmpty())
            OVERRIDES.remove();
    }

    public static void clear() {
        OVERRIDES.remove();
    }
}
