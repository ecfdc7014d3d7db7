// Stand-in for com.facebook.FacebookSdk; no Facebook SDK is used.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** Nothing to set up without the SDK. */
    public static void sdkInitialize(Context context) {
    }
}
