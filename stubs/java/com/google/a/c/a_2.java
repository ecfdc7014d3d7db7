// Stand-in for com.google.gson.reflect.TypeToken (obfuscated name com.google.a.c.a_2): a subtype of
// the real TypeToken, so anonymous subclasses capture their type argument the same way.
package com.google.a.c;

import com.google.gson.reflect.TypeToken;

public class a_2<T> extends TypeToken<T> {
    protected a_2() {
    }
}
