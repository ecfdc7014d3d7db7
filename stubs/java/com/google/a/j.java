// Stand-in for com.google.gson.JsonDeserializationContext (obfuscated name com.google.a.j).
package com.google.a;

public interface j {
}
