// Stand-in for org.joda.time.format.DateTimeFormatter (obfuscated name org.a.a.d.b_2): wraps the
// real one; values go in and out as the org.a.a stand-ins.
package org.a.a.d;

import org.a.a.m;
import org.a.a.o;
import org.joda.time.format.DateTimeFormatter;

public class b_2 {
    private final DateTimeFormatter real;

    b_2(DateTimeFormatter real) {
        this.real = real;
    }

    /** parseDateTime(text) */
    public org.a.a.b_2 e(String text) {
        return new org.a.a.b_2(real.parseDateTime(text));
    }

    /** parseLocalDate(text) */
    public m b(String text) {
        return new m(real.parseLocalDate(text));
    }

    /** parseLocalTime(text) */
    public o c(String text) {
        return new o(real.parseLocalTime(text));
    }

    /** print(instant) */
    public String a(org.a.a.b_2 instant) {
        return real.print(instant.unwrap());
    }

    /** print(partial) */
    public String a(m partial) {
        return real.print(partial.unwrap());
    }

    /** print(partial) */
    public String a(o partial) {
        return real.print(partial.unwrap());
    }
}
