// Stand-in for org.joda.time.DateTime (obfuscated name org.a.a.b_2): wraps the real, final DateTime.
package org.a.a;

import java.util.Date;

import org.joda.time.DateTime;

public class b_2 {
    private final DateTime real;

    public b_2(DateTime real) {
        this.real = real;
    }

    /** The real DateTime this stands for. */
    public DateTime unwrap() {
        return real;
    }

    /** now() */
    public static b_2 i_() {
        return new b_2(DateTime.now());
    }

    /** getMillis() */
    public long a() {
        return real.getMillis();
    }

    /** plusHours(hours) */
    public b_2 a(int hours) {
        return new b_2(real.plusHours(hours));
    }

    /** monthOfYear() */
    public Property c() {
        return new Property(real.monthOfYear());
    }

    /** dayOfMonth() */
    public Property d() {
        return new Property(real.dayOfMonth());
    }

    /** year() */
    public Property j_() {
        return new Property(real.year());
    }

    /** getYear() */
    public int e() {
        return real.getYear();
    }

    /** getMonthOfYear() */
    public int g() {
        return real.getMonthOfYear();
    }

    /** getDayOfMonth() */
    public int h() {
        return real.getDayOfMonth();
    }

    /** toDate() */
    public Date i() {
        return real.toDate();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /** Stand-in for org.joda.time.DateTime.Property. */
    public static class Property {
        private final DateTime.Property real;

        Property(DateTime.Property real) {
            this.real = real;
        }

        /** getAsString() */
        public String f() {
            return real.getAsString();
        }
    }
}
