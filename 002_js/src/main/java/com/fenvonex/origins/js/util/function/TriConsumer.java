/*
 * Functional interface for an action on three arguments that returns nothing.
 */
package com.fenvonex.origins.js.util.function;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
    void accept(A a, B b, C c);
}
