// Stand-in for com.google.gson.JsonSerializer (obfuscated name com.google.a.s).
package com.google.a;

import java.lang.reflect.Type;

public interface s<T> {
    l serialize(T src, Type typeOfSrc, r context);
}
