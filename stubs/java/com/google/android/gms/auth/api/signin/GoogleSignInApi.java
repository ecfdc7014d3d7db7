// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Auth.GoogleSignInApi), without Play services.
// The sign-in intent opens the SignInHubActivity stand-in, which returns at once with an account whose id
// token is the system property telvetor.google.idToken (RESULT_CANCELED when it is not set).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.idToken";

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(client.getContext(), SignInHubActivity.class);
        String idToken = System.getProperty("telvetor.google.idToken");
        if (idToken != null && idToken.length() > 0) {
            intent.putExtra(EXTRA_ID_TOKEN, idToken);
        }
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        return new GoogleSignInResult(idToken == null ? null : new GoogleSignInAccount(idToken));
    }
}
