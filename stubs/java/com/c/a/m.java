// Stand-in for com.segment.analytics.Properties (obfuscated name com.c.a.m): a subtype of the real one.
package com.c.a;

import com.segment.analytics.Properties;

public class m extends Properties {
    public m() {
    }

    public m(int initialCapacity) {
        super(initialCapacity);
    }

    /** putValue(key, value) */
    public m a(String key, Object value) {
        putValue(key, value);
        return this;
    }
}
