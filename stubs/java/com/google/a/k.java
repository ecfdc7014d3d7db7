// Stand-in for com.google.gson.JsonDeserializer (obfuscated name com.google.a.k).
package com.google.a;

import java.lang.reflect.Type;

public interface k<T> {
    T deserialize(l json, Type typeOfT, j context);
}
