// Stand-in for com.google.gson.GsonBuilder (obfuscated name com.google.a.g): wraps the real one.
package com.google.a;

import com.google.gson.GsonBuilder;

public class g {
    private final GsonBuilder real = new GsonBuilder();

    /** setDateFormat(pattern) */
    public g a(String pattern) {
        real.setDateFormat(pattern);
        return this;
    }

    /** excludeFieldsWithModifiers(modifiers) */
    public g a(int... modifiers) {
        real.excludeFieldsWithModifiers(modifiers);
        return this;
    }

    /**
     * A no-argument option whose obfuscated name does not say which one; read as
     * excludeFieldsWithoutExposeAnnotation(). It has no effect on the JSON trees this Gson reads
     * and writes.
     */
    public g b() {
        real.excludeFieldsWithoutExposeAnnotation();
        return this;
    }

    /** create() */
    public f_2 c() {
        return new f_2(real.create());
    }
}
