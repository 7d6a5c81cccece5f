/*
 * Names one target mod by id, with optional version bounds; an empty bound means no limit, and
 * both bounds are inclusive when checked.
 */
package com.fenvonex.origins.integration.module;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ModMeta {
    String value();

    String minVersion() default "";

    String maxVersion() default "";
}
