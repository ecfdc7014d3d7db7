// Stand-in for com.facebook.FacebookActivity: the login screen of the Facebook SDK. It shows nothing and
// returns at once: RESULT_OK with the identity the LoginManager stand-in put into its intent, or
// RESULT_CANCELED when no identity is set.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.login.LoginManager;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean ok = getIntent().getStringExtra(LoginManager.EXTRA_TOKEN) != null;
        setResult(ok ? RESULT_OK : RESULT_CANCELED, getIntent());
        finish();
    }
}
