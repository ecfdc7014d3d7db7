// Stand-in for org.joda.time.format.DateTimeFormat (obfuscated name org.a.a.d.a_2).
package org.a.a.d;

import org.joda.time.format.DateTimeFormat;

public class a_2 {
    private a_2() {
    }

    /** forPattern(pattern) */
    public static b_2 a(String pattern) {
        return new b_2(DateTimeFormat.forPattern(pattern));
    }
}
