// Stand-in for org.ocpsoft.prettytime.PrettyTime (obfuscated name org.ocpsoft.prettytime.c_2): a
// subtype of the real PrettyTime.
package org.ocpsoft.prettytime;

import java.util.Date;
import java.util.Locale;

public class c_2 extends PrettyTime {
    public c_2(Locale locale) {
        super(locale);
    }

    /** format(then) */
    public String b(Date then) {
        return format(then);
    }
}
