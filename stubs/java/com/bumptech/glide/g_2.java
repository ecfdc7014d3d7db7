// Stand-in for com.bumptech.glide.Glide (obfuscated name com.bumptech.glide.g_2): b(context) is
// Glide.with and returns the real RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class g_2 {
    private g_2() {
    }

    /** Glide.with(context) */
    public static RequestManager b(Context context) {
        return Glide.with(context);
    }
}
