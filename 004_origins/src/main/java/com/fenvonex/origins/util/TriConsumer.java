/*
 * Declares a functional interface, usable as a lambda, that consumes three values and returns
 * nothing.
 */
package com.fenvonex.origins.util;

@FunctionalInterface
public interface TriConsumer<T, U, V> {
    void accept(T t, U u, V v);
}
