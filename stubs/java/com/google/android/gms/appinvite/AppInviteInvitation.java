// Stand-in for com.google.android.gms.appinvite.AppInviteInvitation and its
// IntentBuilder. The intent opens the AppInviteActivity stand-in, which returns at once.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {
    public static final String ACTION = "com.google.android.gms.appinvite.ACTION_APP_INVITE";

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION);

        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        /**
         * There is no length check here, unlike Play services, which rejects an over-long message.
         */
        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra("deepLink", deepLink);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToAction) {
            intent.putExtra("callToAction", callToAction);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
