// Stand-in for ActiveAndroid's com.activeandroid.annotation.Column (ActiveAndroid is not served).
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /** The column name; empty means the field's name. */
    String name() default "";
}
