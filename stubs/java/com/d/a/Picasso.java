// Stand-in for com.squareup.picasso.Picasso under the name com.d.a.Picasso: with(context) returns
// the real Picasso.
package com.d.a;

import android.content.Context;

public final class Picasso {
    private Picasso() {
    }

    public static com.squareup.picasso.Picasso with(Context context) {
        return com.squareup.picasso.Picasso.with(context);
    }
}
