// Stand-in for the App Invites screen of Play services (started by AppInviteInvitation.IntentBuilder's
// intent, action com.google.android.gms.appinvite.ACTION_APP_INVITE). It sends no invitation and
// returns at once with RESULT_CANCELED, as when the user backs out.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.os.Bundle;

public class AppInviteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
