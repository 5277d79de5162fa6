package com.evnevik.icicle.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be restored using Icicle.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface Freeze {
    /**
     * Kept only in source, so this annotation is gone at runtime and invisible to reflection.
     */
    String value() default "";
}
