// Stand-in for com.google.gson.JsonPrimitive (obfuscated name com.google.a.q): wraps the real one.
package com.google.a;

import com.google.gson.JsonPrimitive;

public class q extends l {
    q(JsonPrimitive real) {
        super(real);
    }

    public q(String value) {
        this(new JsonPrimitive(value));
    }
}
