// Stand-in for com.squareup.picasso.Picasso (obfuscated name com.d.a.t): wraps the real Picasso
// (its constructor is not public). a(context) is Picasso.with, a(...) is load and returns the real
// RequestCreator.
package com.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context) */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** load(path) */
    public RequestCreator a(String path) {
        return picasso.load(path);
    }

    /** load(resourceId) */
    public RequestCreator a(int resourceId) {
        return picasso.load(resourceId);
    }

    /** load(file) */
    public RequestCreator a(File file) {
        return picasso.load(file);
    }
}
