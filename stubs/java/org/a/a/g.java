// Stand-in for org.joda.time.Duration (obfuscated name org.a.a.g): wraps the real, final Duration.
package org.a.a;

import org.joda.time.Duration;

public class g {
    private final Duration real;

    public g(b_2 start, b_2 end) {
        real = new Duration(start.unwrap(), end.unwrap());
    }

    /** getStandardDays() */
    public long a() {
        return real.getStandardDays();
    }
}
