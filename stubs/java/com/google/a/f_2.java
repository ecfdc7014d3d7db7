// Stand-in for com.google.gson.Gson (obfuscated name com.google.a.f_2): wraps the real, served Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f_2 {
    final Gson real;

    f_2(Gson real) {
        this.real = real;
    }

    public f_2() {
        this(new Gson());
    }

    /** The real Gson this stands for. */
    public Gson unwrap() {
        return real;
    }

    /** toJson(src) */
    public String a(Object src) {
        return src instanceof l ? real.toJson(((l) src).real) : real.toJson(src);
    }

    /** fromJson(json, classOfT) */
    public <T> T a(String json, Class<T> classOfT) {
        return real.fromJson(json, classOfT);
    }

    /** fromJson(json, typeOfT) */
    public <T> T a(String json, Type typeOfT) {
        return real.fromJson(json, typeOfT);
    }

    /** fromJson(jsonElement, classOfT) */
    public <T> T a(l json, Class<T> classOfT) {
        return real.fromJson(json == null ? null : json.real, classOfT);
    }
}
