// Stand-in for com.google.gson.JsonArray (obfuscated name com.google.a.i): wraps the real one.
package com.google.a;

import com.google.gson.JsonArray;

import java.util.Iterator;

public class i extends l implements Iterable<l> {
    i(JsonArray real) {
        super(real);
    }

    @Override
    public Iterator<l> iterator() {
        final Iterator<com.google.gson.JsonElement> it = ((JsonArray) real).iterator();
        return new Iterator<l>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public l next() {
                return wrap(it.next());
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
