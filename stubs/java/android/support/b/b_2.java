// Stand-in for android.support.multidex.MultiDexApplication (multidex 1.0.3) under its obfuscated name.
package android.support.b;

import android.support.multidex.MultiDexApplication;

public class b_2 extends MultiDexApplication {
}
