// Stand-in for com.facebook.FacebookSdk (obfuscated as com.facebook.k); no Facebook SDK is used.
package com.facebook;

import android.content.Context;

public final class k {
    /** sdkInitialize: nothing to set up without the SDK. */
    public static void a(Context context) {
    }
}
