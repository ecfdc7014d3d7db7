// Stand-in for org.joda.time.LocalDate (obfuscated name org.a.a.m): wraps the real, final LocalDate.
package org.a.a;

import org.joda.time.LocalDate;

public class m {
    private final LocalDate real;

    public m(LocalDate real) {
        this.real = real;
    }

    /** The real LocalDate this stands for. */
    public LocalDate unwrap() {
        return real;
    }
}
