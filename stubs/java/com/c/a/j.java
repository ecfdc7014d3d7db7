// Stand-in for com.segment.analytics.Options (obfuscated name com.c.a.j): a subtype of the real one.
package com.c.a;

import com.segment.analytics.Options;

public class j extends Options {
}
