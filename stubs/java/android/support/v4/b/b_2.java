// Stand-in for android.support.v4.content.ContextCompat (support-compat 28.0.0) under its obfuscated name.
package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class b_2 extends ContextCompat {
    private b_2() {
    }

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
