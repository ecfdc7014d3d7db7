// Stand-in for com.segment.analytics.Traits (obfuscated name com.c.a.q): a subtype of the real one.
package com.c.a;

import com.segment.analytics.Traits;

public class q extends Traits {
}
