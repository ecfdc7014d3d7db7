// Stand-in for com.google.gson.JsonSerializationContext (obfuscated name com.google.a.r).
package com.google.a;

public interface r {
}
