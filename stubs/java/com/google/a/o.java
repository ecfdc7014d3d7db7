// Stand-in for com.google.gson.JsonObject (obfuscated name com.google.a.o): wraps the real one.
package com.google.a;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class o extends l {
    o(JsonObject real) {
        super(real);
    }

    public o() {
        this(new JsonObject());
    }

    private JsonObject obj() {
        return (JsonObject) real;
    }

    /** has(memberName) */
    public boolean a(String memberName) {
        return obj().has(memberName);
    }

    /** get(memberName) */
    public l b(String memberName) {
        return wrap(obj().get(memberName));
    }

    /** add(property, value) */
    public void a(String property, l value) {
        obj().add(property, value == null ? null : value.real);
    }

    /** addProperty(property, value) */
    public void a(String property, Number value) {
        obj().addProperty(property, value);
    }

    /** entrySet(), as a copy whose values are wrapped */
    public Set<Map.Entry<String, l>> o() {
        Map<String, l> entries = new LinkedHashMap<String, l>();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : obj().entrySet()) {
            entries.put(entry.getKey(), wrap(entry.getValue()));
        }
        return entries.entrySet();
    }
}
