// Stand-in for com.google.android.gms.appinvite.AppInviteInvitation (obfuscated as a_2) and its
// IntentBuilder (a_2.a_3). The intent opens the AppInviteActivity stand-in, which returns at once.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public static final String ACTION = "com.google.android.gms.appinvite.ACTION_APP_INVITE";

    public static class a_3 {
        private final Intent intent = new Intent(ACTION);

        public a_3(CharSequence title) {
            intent.putExtra("title", title);
        }

        /** setMessage */
        public a_3 a(CharSequence message) {
            intent.putExtra("message", message);
            return this;
        }

        /** setDeepLink */
        public a_3 a(Uri deepLink) {
            intent.putExtra("deepLink", deepLink);
            return this;
        }

        /** setCallToActionText */
        public a_3 b(CharSequence callToAction) {
            intent.putExtra("callToAction", callToAction);
            return this;
        }

        /** build */
        public Intent a() {
            return intent;
        }
    }
}
