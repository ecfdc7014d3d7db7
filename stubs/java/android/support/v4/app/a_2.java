// Stand-in for android.support.v4.app.ActivityCompat (support-compat 28.0.0) under its obfuscated name.
package android.support.v4.app;

import android.app.Activity;

public class a_2 extends ActivityCompat {
    private a_2() {
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }
}
