// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity, the Google sign-in
// screen. It shows nothing and returns at once: RESULT_OK with the account the GoogleSignInApi stand-in
// put into its intent, or RESULT_CANCELED when no id token is set.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean ok = getIntent().getStringExtra(GoogleSignInApi.EXTRA_ID_TOKEN) != null;
        setResult(ok ? RESULT_OK : RESULT_CANCELED, getIntent());
        finish();
    }
}
