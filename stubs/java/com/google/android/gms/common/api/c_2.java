// Stand-in for com.google.android.gms.common.api.GoogleApiClient (obfuscated as c_2), its Builder (c_2.a_2)
// and OnConnectionFailedListener (c_2.c_3). Without Play services it only keeps its context; it never
// fails to connect.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class c_2 {
    private final Context context;

    c_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface c_3 {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** enableAutoManage */
        public a_2 a(FragmentActivity activity, c_3 listener) {
            return this;
        }

        /** addApi */
        public <O> a_2 a(Api<O> api, O options) {
            return this;
        }

        /** build */
        public c_2 b() {
            return new c_2(context);
        }
    }
}
