// Stand-in for android.support.multidex.MultiDex (multidex 1.0.3) under its obfuscated name.
package android.support.b;

import android.content.Context;
import android.support.multidex.MultiDex;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context) {
        MultiDex.install(context);
    }
}
