// Stand-in for com.google.gson.annotations.Expose (obfuscated name com.google.a.a.a_2). The real
// Gson does not read this annotation; no Gson in the app filters on Expose.
package com.google.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
