// Stand-in for com.google.gson.JsonElement (obfuscated name com.google.a.l): wraps the real,
// served Gson tree node, since the real JsonObject/JsonArray/JsonPrimitive are final.
package com.google.a;

import com.google.gson.JsonElement;

public class l {
    final JsonElement real;

    l(JsonElement real) {
        this.real = real;
    }

    /** Wraps a real node as l, o, i or q; null stays null. */
    public static l wrap(JsonElement real) {
        if (real == null) return null;
        if (real.isJsonObject()) return new o(real.getAsJsonObject());
        if (real.isJsonArray()) return new i(real.getAsJsonArray());
        if (real.isJsonPrimitive()) return new q(real.getAsJsonPrimitive());
        return new l(real);
    }

    /** The real node this stands for. */
    public JsonElement unwrap() {
        return real;
    }

    public String b() {
        return real.getAsString();
    }

    public int e() {
        return real.getAsInt();
    }

    public boolean f() {
        return real.getAsBoolean();
    }

    public boolean g() {
        return real.isJsonArray();
    }

    public boolean h() {
        return real.isJsonObject();
    }

    public boolean j() {
        return real.isJsonNull();
    }

    public o k() {
        return new o(real.getAsJsonObject());
    }

    public i l() {
        return new i(real.getAsJsonArray());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
