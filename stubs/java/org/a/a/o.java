// Stand-in for org.joda.time.LocalTime (obfuscated name org.a.a.o): wraps the real, final LocalTime.
package org.a.a;

import org.joda.time.LocalTime;

public class o {
    private final LocalTime real;

    public o(LocalTime real) {
        this.real = real;
    }

    /** The real LocalTime this stands for. */
    public LocalTime unwrap() {
        return real;
    }
}
