// Stand-in for org.joda.time.format.ISODateTimeFormat (obfuscated name org.a.a.d.j). Which date and
// time formatters the obfuscated a() and c() were is not known; read as date() and time(). Only the
// LocalDate/LocalTime serializers use them, and nothing registers those.
package org.a.a.d;

import org.joda.time.format.ISODateTimeFormat;

public class j {
    private j() {
    }

    /** date() */
    public static b_2 a() {
        return new b_2(ISODateTimeFormat.date());
    }

    /** time() */
    public static b_2 c() {
        return new b_2(ISODateTimeFormat.time());
    }
}
