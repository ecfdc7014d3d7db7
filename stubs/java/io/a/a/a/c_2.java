// Stand-in for io.fabric.sdk.android.Fabric (obfuscated as io.a.a.a.c_2): no crash reporting, a no-op.
package io.a.a.a;

import android.content.Context;

public class c_2 {
    /** with(Context, Kit...) */
    public static c_2 a(Context context, Object... kits) {
        return new c_2();
    }
}
